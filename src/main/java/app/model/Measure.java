/*
 * Pairs an integer count with a float ratio, both fixed at construction.
 */
package app.model;

public class Measure
{
	public final int count;
	public final float ratio;

	public Measure(final int count, final float ratio)
	{
		this.count = count;
		this.ratio = ratio;
	}
}
