/*
 * Plain holder for three display flags and a row and column count, with no logic of its own.
 */
package display;

/**
 * Configuração de exibição lida por LayoutState.create: o primeiro sinalizador ligado (expanded,
 * compact, disabled) decide; sem nenhum, valem rows e columns.
 */
public final class DisplayConfig {
	public boolean expanded, compact, disabled;
	public int rows, columns;
}
