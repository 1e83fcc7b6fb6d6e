/*
 * Exposes one shared reverse-controller instance for each of three namespaces (plain, javascript
 * and ref), each built once when its holding class initializes.
 */
package scrapper.controllers;

public class routes {
  public static final scrapper.controllers.ReverseScrapperCtrl ScrapperCtrl = new scrapper.controllers.ReverseScrapperCtrl();
  /**
   * Each nested holder initializes on its own, so its instance is created only when that nested
   * class is first used.
   */
  public static class javascript {
    public static final scrapper.controllers.javascript.ReverseScrapperCtrl ScrapperCtrl = new scrapper.controllers.javascript.ReverseScrapperCtrl();
  }
  public static class ref {
    public static final scrapper.controllers.ref.ReverseScrapperCtrl ScrapperCtrl = new scrapper.controllers.ref.ReverseScrapperCtrl();
  }
}
