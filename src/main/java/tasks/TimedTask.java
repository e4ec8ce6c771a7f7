/*
 * Base for ad listeners that maps the z callback to onClicked.
 */
package tasks;

/**
 * Listener de anúncio do app: cada clique no anúncio chama onClicked().
 */
public abstract class TimedTask extends n2.c_2 {

	@Override
	public final void z() {
		onClicked();
	}

	public abstract void onClicked();
}
