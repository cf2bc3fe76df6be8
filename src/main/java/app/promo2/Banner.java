/*
 * Immutable promo banner holding six non-null strings; each constructor argument goes through
 * Kotlin's null-parameter check, so a null throws before any field is set.
 */
package app.promo2;

import kotlin.jvm.internal.Intrinsics;

public final class Banner {
	public final String cover;
	public final String buttonLink;
	public final String text;
	public final String buttonText;
	public final String link;
	public final String description;

	/**
	 * Argument order is button text, button link, text, link, cover, description, which differs
	 * from the field declaration order.
	 */
	public Banner(final String button_text, final String button_link, final String text, final String link, final String cover, final String description) {
		Intrinsics.checkNotNullParameter(button_text, "button_text");
		Intrinsics.checkNotNullParameter(button_link, "button_link");
		Intrinsics.checkNotNullParameter(text, "text");
		Intrinsics.checkNotNullParameter(link, "link");
		Intrinsics.checkNotNullParameter(cover, "cover");
		Intrinsics.checkNotNullParameter(description, "description");
		this.buttonText = button_text;
		this.buttonLink = button_link;
		this.text = text;
		this.link = link;
		this.cover = cover;
		this.description = description;
	}
}
