/*
 * Mutable holder of a station's code, name and image resource id.
 */
package model;

/** Estação de medição: código, nome e bandeira do município. */
public final class Station {
	public int code;
	public String description;
	public int imageResource;
}
