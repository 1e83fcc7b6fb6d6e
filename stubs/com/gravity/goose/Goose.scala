// Stand-in for the Goose article extractor, which is not served for Scala 2.11: only what GooseScrapper
// calls, extracting with jsoup, which fetches and parses the page.
package com.gravity.goose

import scala.beans.BeanProperty
import scala.collection.JavaConverters._
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class Configuration {
  @BeanProperty var enableImageFetching = false
  @BeanProperty var imagemagickConvertPath = ""
  @BeanProperty var imagemagickIdentifyPath = ""
}

class Article(val finalUrl: String, val canonicalLink: String, val title: String, val metaDescription: String,
              val cleanedArticleText: String, val topImage: images.Image, val movies: List[Element])

class Goose(config: Configuration) {
  def extractContent(url: String): Article = {
    val doc = Jsoup.connect(url).get()
    val ogImage = doc.select("meta[property=og:image]").attr("abs:content")
    // The stub never downloads an image or runs imagemagick, and just takes the og:image or the
    // first img, while the real Goose fetches candidate images to choose one.
    val image = if (!config.enableImageFetching) "" else if (ogImage.nonEmpty) ogImage else doc.select("img").attr("abs:src")
    val players = ":is(iframe, embed)[src~=youtube|vimeo], object[data~=youtube|vimeo]"
    new Article(doc.location, doc.select("link[rel=canonical]").attr("abs:href"), doc.title,
      doc.select("meta[name=description]").attr("content"), doc.select("p").text,
      new images.Image(image), doc.select(players).asScala.toList)
  }
}

package images {
  class Image(src: String) {
    def getImageSrc: String = src
  }
}
