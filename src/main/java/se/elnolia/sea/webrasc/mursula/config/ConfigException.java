package se.elnolia.sea.webrasc.mursula.config;

/**
 * An error of the config service.
 */
public class ConfigException extends Exception
{
	public ConfigException(String message) {
		super(message);
	}
}
