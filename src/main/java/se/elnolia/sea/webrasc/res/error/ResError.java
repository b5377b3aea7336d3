package se.elnolia.sea.webrasc.res.error;

/**
 * Marks the classes that report errors with the server's numbered error texts
 * (the error code goes with the report, the text comes from the resources).
 */
public interface ResError
{
}
