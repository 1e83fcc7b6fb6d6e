/*
 * Turns a page URL into an Article by running Goose extraction off the caller's thread and failing
 * the Future when Goose finds no canonical link. One Goose instance, configured once to fetch
 * images, serves every call.
 */
package scrapper.models

import scala.concurrent.ExecutionContext.Implicits.global
import com.gravity.goose.{Goose, Configuration}

class GooseScrapper(imageMagickPath: Option[String]) extends Scrapper {

  import play.api.Logger
  import scala.concurrent.Future

  private val config = new Configuration {
    setEnableImageFetching(true)
    if (imageMagickPath.isDefined) {
      val path: String = imageMagickPath.get
      // Both tools must sit directly in the given directory, e.g. Some("/usr/bin") gives
      // /usr/bin/convert and /usr/bin/identify.
      setImagemagickConvertPath(s"$path/convert")
      setImagemagickIdentifyPath(s"$path/identify")
    }
  }

  private val goose = new Goose(config)

  override def extract(url: String): Future[Article] = {
    // extractContent blocks, so it runs on the global pool; any exception it throws fails the
    // returned Future.
    Future {
      goose.extractContent(url)
    } flatMap { article =>
      // An article without a canonical link is treated as not found
      if (article.canonicalLink.isEmpty) {
        Logger.debug(article.finalUrl)
        Logger.debug(article.title)
        Future.failed(new IllegalArgumentException("Not Found Url"))
      } else {
        Future.successful(toArticle(article))
      }
    }
  }

  def toArticle(article: com.gravity.goose.Article): Article = {
    val url: String = article.canonicalLink
    // Fall back to the canonical link when the title is empty
    val title: String = List(article.title, article.canonicalLink).find(_.nonEmpty).get
    // Meta description wins over body text; if both are empty the description is "".
    val description: String = List(article.metaDescription, article.cleanedArticleText).find(_.nonEmpty).getOrElse("")
    val images: List[String] = if (article.topImage.getImageSrc.isEmpty) Nil else List(article.topImage.getImageSrc)
    val videos: List[String] = article.movies.map(_.toString)
    Article(url, title, description, images, videos)
  }
}
