/*
 * Play controller that passes a URL to an injected Scrapper, returns the extracted Article as
 * JSON, and turns IllegalArgumentException failures into 404 responses; the URL comes from a route
 * parameter or from a JSON body.
 */
package scrapper.controllers

import scala.concurrent.future
import scala.concurrent.ExecutionContext.Implicits.global

import com.escalatesoft.subcut.inject.{ AutoInjectable, BindingModule }
import play.api.libs.functional.syntax._
import play.api.libs.json.{ JsPath, Json }
import play.api.mvc.{ Action, AnyContent, Controller }

import scrapper.models.{ Article, Scrapper }


class ScrapperCtrl(implicit val bindingModule: BindingModule) extends Controller with AutoInjectable {
  /**
   * Combinator order must match Article's constructor parameters, because apply and unapply map
   * the five fields by position.
   */
  implicit val format = (
    (JsPath \ "url").format[String] and
    (JsPath \ "title").format[String] and
    (JsPath \ "description").format[String] and
    (JsPath \ "images").format[List[String]] and
    (JsPath \ "videos").format[List[String]]
  )(Article.apply _, unlift(Article.unapply))

  /**
   * Lazy, so the Scrapper is injected on first use rather than when the controller is built.
   */
  lazy val scrapper = inject [Scrapper]

  def api(url: String): Action[AnyContent] = Action.async {
    scrapper.extract(url).map(article =>
      Ok(Json.toJson(article))
    ).recover {
      // Only this exception is recovered; any other failure propagates and fails the request.
      case e: IllegalArgumentException => NotFound(e.getMessage)
    }
  }

  // Expects a JSON body with a non-empty "url" field
  def scrap = Action.async(parse.json) { implicit req =>
    (req.body \ "url").asOpt[String] match {
      case Some(url) if url.length > 0 =>
        scrapper.extract(url).map(article =>
          Ok(Json.toJson(article))
        ).recover {
          case e: IllegalArgumentException => NotFound(e.getMessage)
        }

      // A missing, non-string or empty url gets a 400 without calling the scrapper.
      case _ => future(BadRequest)
    }
  }
}
