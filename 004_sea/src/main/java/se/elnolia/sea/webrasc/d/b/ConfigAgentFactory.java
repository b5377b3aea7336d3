package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.agent.core.AbstractFactory;
import se.elnolia.sea.webrasc.agent.core.AgentImpl;
import se.elnolia.sea.webrasc.agent.core.SpecAgent;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

public class ConfigAgentFactory extends AbstractFactory
{
   private static String agentName = "".intern();

   public ConfigAgentFactory()
   {
   }

   @Override
   public String getName()
   {
      return agentName;
   }

   @Override
   public SpecAgent createAgent(UserProfile profile, AgentImpl agent)
   {
      return new ConfigAgentImpl(profile, agent);
   }
}
