/*
 * Supplies the agent framework with ConfigAgentImpl agents: createAgent builds a new one for each
 * profile and AgentImpl pair, and getAgentName returns the shared static name.
 */
package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.agent.base.AbstractFactory;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.agent.base.SpecAgent;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

public class ConfigAgentFactory extends AbstractFactory
{
   private static String agentName = "".intern();

   public ConfigAgentFactory()
   {
   }

   @Override
   public String getAgentName()
   {
      return agentName;
   }

   @Override
   public SpecAgent createAgent(UserProfile profile, AgentImpl agent)
   {
      return new ConfigAgentImpl(profile, agent);
   }
}
