/*
 * Builds warning-log agents for the AbstractFactory contract. createAgent wraps the caller's
 * UserProfile and base AgentImpl in a new WarningLogAgentImpl. getAgentName returns a name that
 * the static block computes once, when the class loads.
 */
package se.elnolia.sea.webrasc.d.c;

import se.elnolia.sea.webrasc.agent.base.AbstractFactory;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.agent.base.SpecAgent;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

public class WarningLogAgentFactory extends AbstractFactory {

	/**
	 * Static and written only by the static block, so every instance of the factory reports the
	 * same name.
	 */
	private static String agentName;

	// Decodes the obfuscated agent name at class load.
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			// The key cycles through 50, 99, 120, 44 and 73 by position modulo 5; for example,
			// index 7 uses the key for position 2, which is 120.
			switch (index % 5) {
			case 0:
				key = 50;
				break;
			case 1:
				key = 99;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 44;
				break;
			default:
				key = 73;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		agentName = new String(chars).intern();
	}

	public SpecAgent createAgent(UserProfile userProfile, AgentImpl agent) {
		// A new agent object is built on every call and nothing is cached, so two calls with the
		// same profile give distinct agents.
		return new WarningLogAgentImpl(userProfile, agent);
	}

	public String getAgentName() {
		return agentName;
	}

}
