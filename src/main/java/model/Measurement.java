/*
 * Mutable record of one station reading, filled field by field.
 */
package model;

import java.util.Date;

/** Uma medição da estação: data, nível (m), chuva (mm) e status (0..4). */
public final class Measurement {
	public Date date;
	public double level;
	public double rain;
	public int status;
}
