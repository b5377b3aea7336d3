package se.elnolia.sea.dth;

/**
 * A market (the PBX's national variant) as the data tables describe it.
 */
public interface MarketDescriptor {
	int getVariant();

	MarketDescriptor copy();

	/** A copy that takes the variant of the given descriptor. */
	MarketDescriptor withDescriptor(MarketDescriptor descriptor);
}
