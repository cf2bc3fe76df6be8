/*
 * Holds one magazine entry as immutable strings for display: name, date, logo, deep link, cover
 * and title.
 */
package app.magazine;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineItem {
	public final String name;
	public final String date;
	public final String magazineLogo;
	public final String deepLink;
  	public final String cover;
  	public final String title;

  	/**
  	 * Every argument, id included, must be non-null; checkNotNullParameter throws otherwise,
  	 * naming the argument given as its second parameter.
  	 */
  	public MagazineItem(String id, String name, String date, String magazineLogo, String deepLink, String cover, String title) {
  	  	Intrinsics.checkNotNullParameter(id, "id");
  	  	Intrinsics.checkNotNullParameter(name, "name");
  	  	Intrinsics.checkNotNullParameter(date, "date");
  	  	Intrinsics.checkNotNullParameter(magazineLogo, "magazine_logo");
  	  	Intrinsics.checkNotNullParameter(deepLink, "deep_link");
  	  	Intrinsics.checkNotNullParameter(cover, "cover");
  	  	Intrinsics.checkNotNullParameter(title, "title");
  	  	this.name = name;
  	  	this.date = date;
  	  	this.magazineLogo = magazineLogo;
  	  	this.deepLink = deepLink;
  	  	this.cover = cover;
  	  	this.title = title;
  	}
}
