package se.elnolia.sea.webrasc.agent.base;

import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * Makes the spec agents of one kind; an Agent asks it by its name for a user's spec agent.
 */
public abstract class AbstractFactory
{
	/** The name the clients ask an Agent for. */
	public abstract String getAgentName();

	/** A new spec agent of this kind for the user of the agent. */
	public abstract SpecAgent createAgent(UserProfile profile, AgentImpl agent);
}
