package scrapper.controllers

import org.junit.Assert.assertEquals
import org.junit.Test

class ScrapperCtrlTest {
  @Test def reverseRoutes(): Unit = {
    assertEquals("/api?url=http%3A%2F%2Fa.b%2Fc%3Fd%3D1", routes.ScrapperCtrl.api("http://a.b/c?d=1").url)
    assertEquals("/scrap", routes.ScrapperCtrl.scrap().url)
    assertEquals("scrapper.controllers.ScrapperCtrl.api", routes.javascript.ScrapperCtrl.api.name)
  }
}
