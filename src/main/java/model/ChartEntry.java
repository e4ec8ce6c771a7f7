/*
 * Immutable pair of a label and a float value.
 */
package model;

/** Linha de valor acumulado: rótulo e valor. */
public final class ChartEntry {
	public final String label;
	public final float value;

	public ChartEntry(String label, float value) {
		this.label = label;
		this.value = value;
	}
}
