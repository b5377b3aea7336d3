/*
 * Callback that receives progress as attribute-value pairs and returns an int status.
 */
package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.webrasc.intsmt.config.AttVal;

public interface ProgressCallback
{
   
   public int onProgress(AttVal[] progressInfo);

}
