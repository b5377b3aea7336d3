package se.elnolia.sea.webrasc.bpproxy.d;

/**
 * Constants shared by the PBX model and the drivers.
 */
public interface ASBConstants
{
    /**
     * Name of each market id (BPMarket 0 to 27), the key of BPMarket's registry. The code gives
     * no market names; these are the names of BPMarket's fields, one distinct key per id.
     */
    public static final String MARKET_NAMES[] = {
        "DEFAULT", "MARKET_1", "MARKET_2", "MARKET_3", "MARKET_4", "MARKET_5", "MARKET_6",
        "MARKET_7", "MARKET_8", "MARKET_9", "MARKET_10", "MARKET_11", "MARKET_12", "MARKET_13",
        "MARKET_14", "MARKET_15", "MARKET_16", "MARKET_17", "MARKET_18", "MARKET_19", "MARKET_20",
        "MARKET_21", "MARKET_22", "MARKET_23", "MARKET_24", "MARKET_25", "MARKET_26", "MARKET_27"
    };
}
