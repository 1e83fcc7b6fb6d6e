/*
 * Binds Scrapper to a single GooseScrapper built with the configured imagemagick.path, and answers
 * every controller lookup with a new ScrapperCtrl, whatever class is asked for.
 */
import com.escalatesoft.subcut.inject.NewBindingModule
import play.api.{ GlobalSettings, Play }

import scrapper.controllers.ScrapperCtrl
import scrapper.models.{ GooseScrapper, Scrapper }

object Global extends GlobalSettings {
  implicit val bindingModule = NewBindingModule.newBindingModule { module =>
    module.bind [Scrapper] toSingle new GooseScrapper(Play.current.configuration.getString("imagemagick.path"))
  }

  override def getControllerInstance[A](controllerClass: Class[A]): A = new ScrapperCtrl().asInstanceOf[A]
}
