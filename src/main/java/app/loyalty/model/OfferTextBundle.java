/*
 * Holds the texts and image URL of one offer in final public fields set once by the constructor.
 */
package app.loyalty.model;

public class OfferTextBundle {
  public final String title;
  public final String subtitle;
  public final String code;
  public final String description;
  public final String termsText;
  public final String buttonLabel;
  public final String imageUrl;

  /**
   * The parameter order differs from the field order: description comes third and code fourth, so
   * callers must pass them that way.
   */
  public OfferTextBundle(
          String title,
          String subtitle,
          String description,
          String code,
          String termsText,
          String buttonLabel,
          String imageUrl) {
    this.title = title;
    this.subtitle = subtitle;
    this.code = code;
    this.description = description;
    this.termsText = termsText;
    this.buttonLabel = buttonLabel;
    this.imageUrl = imageUrl;
  }
}
