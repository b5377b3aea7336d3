/*
 * Builds TraceAgentImpl instances for the AbstractFactory contract and reports an agent name fixed
 * at class load. The static block XORs each character with one of five keys chosen by position,
 * then interns the result into agentName, which getAgentName returns.
 */
package se.elnolia.sea.webrasc.d.e;

import se.elnolia.sea.webrasc.agent.base.AbstractFactory;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.agent.base.SpecAgent;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

public class TraceAgentFactory extends AbstractFactory {

	private static String agentName;

	// Decodes the obfuscated agent name at class load.
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		do {
			int key;
			// Keys repeat as 44, 124, 53, 86 and 89; for example, index 9 takes 9 % 5 = 4 and
			// falls to the default key 89.
			switch (index % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 53;
				break;
			case 3:
				key = 86;
				break;
			default:
				key = 89;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		agentName = new String(chars).intern();
	}

	public String getAgentName() {
		return agentName;
	}

	public SpecAgent createAgent(UserProfile profile, AgentImpl agent) {
		// Returns a fresh TraceAgentImpl on every call, holding the profile and base agent passed
		// in.
		return new TraceAgentImpl(profile, agent);
	}

}
