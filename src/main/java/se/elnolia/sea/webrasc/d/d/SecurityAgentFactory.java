/*
 * Supplies SecurityAgentImpl objects through the AbstractFactory contract. Each new agent is
 * paired with the caller's UserProfile and base AgentImpl. The factory also reports a fixed agent
 * name, which the static initializer derives once at class load by XORing a character array with
 * five repeating keys.
 */
package se.elnolia.sea.webrasc.d.d;

import se.elnolia.sea.webrasc.agent.base.AbstractFactory;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.agent.base.SpecAgent;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * Implements creation of security agents
 */
public class SecurityAgentFactory extends AbstractFactory {

	private static String agentName;

	// Decodes the obfuscated agent name at class load.
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		do {
			int key;
			// The keys 119, 123, 89, 100 and 33 repeat every five characters; for example, index 6
			// takes 6 % 5 = 1 and so uses key 123.
			switch (index % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 123;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 100;
				break;
			default:
				key = 33;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		// The name is interned and stored once in the static field, so later calls to getAgentName
		// return that same instance.
		agentName = new String(chars).intern();
	}

	/**
	 * Each call creates a separate SecurityAgentImpl bound to the given profile and agent.
	 */
	public SpecAgent createAgent(UserProfile userProfile, AgentImpl agent) {
		return new SecurityAgentImpl(userProfile, agent);
	}

	public String getAgentName() {
		return agentName;
	}
}
