/*
 * Holds one scraped page: its URL, title, description, image and video lists.
 */
package scrapper.models

case class Article(url: String, title: String, description: String, images: List[String], videos: List[String])
