/*
 * Holds the settings for one channel. Key, label and priority are fixed at construction, while
 * enabled and persistent are public mutable flags that callers may change afterwards.
 */
package app.model;

public class ChannelConfig
{
	public final String key;
	public final String label;
	public final int priority;
	public boolean enabled;
	public boolean persistent;

	/**
	 * This form leaves persistent false; use the five-argument constructor to set it.
	 */
	public ChannelConfig(final String key, final String label, final int priority, final boolean enabled)
	{
		this.key = key;
		this.label = label;
		this.priority = priority;
		this.enabled = enabled;
		this.persistent = false;
	}

	public ChannelConfig(final String key, final String label, final int priority, final boolean enabled, final boolean persistent)
	{
		this.key = key;
		this.label = label;
		this.priority = priority;
		this.enabled = enabled;
		this.persistent = persistent;
	}
}
