/*
 * Pairs an integer code with a label; the constructor takes the code first.
 */
package app.model;

public class NamedValue
{
	public final String label;
	public final int code;

	public NamedValue(int code, String label)
	{
		this.label = label;
		this.code = code;
	}
}
