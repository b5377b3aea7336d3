package se.elnolia.sea.webrasc.agent.base;

/**
 * A spec agent (config, warning log, security or trace agent): a CORBA object that an Agent
 * hands out by name to its user.
 */
public interface SpecAgent extends org.omg.CORBA.Object
{
}
