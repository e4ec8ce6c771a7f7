/*
 * Immutable list option made of a numeric code, an image resource id and a description text.
 */
package model;

/** Opção de apresentação das informações. */
public final class ListOption {
	public final int code;
	public final int imageResource;
	public final String description;

	public ListOption(int code, int imageResource, String description) {
		this.code = code;
		this.imageResource = imageResource;
		this.description = description;
	}
}
