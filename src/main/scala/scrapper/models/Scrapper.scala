/*
 * Contract for asynchronously extracting an Article from a URL.
 */
package scrapper.models

import scala.concurrent.Future

trait Scrapper {
  def extract(url: String): Future[Article]
}
