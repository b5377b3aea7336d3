package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public
class ExtensionMgr_Tie
    extends _ExtensionMgrImplBase
{
    //
    // Construct a tie with a null delegate
    //
    public ExtensionMgr_Tie()
    {
    }

    //
    // Construct a tie with the specified delegate
    //
    public ExtensionMgr_Tie( ExtensionMgrOperations delegate )
    {
    	this.delegate = delegate;
    }

    /**
    * List all extensions.
    * @see ExtensionMgrOperations#listExtensions
    */

    public int listExtensions (boolean need_ipaddress, boolean need_direction, boolean need_card, ExtInfoSeqHolder extensions, ErrorInfoHolder errorInfo)
    {
    	return delegate.listExtensions (need_ipaddress, need_direction, need_card, extensions, errorInfo);
    }// listExtensions

    /**
    * List analog extensions.
    * @see ExtensionMgrOperations#listAnalogExt
    */

    public int listAnalogExt (boolean need_ipaddress, boolean need_direction, boolean need_card, ExtInfoSeqHolder extensions, ErrorInfoHolder errorInfo)
    {
    	return delegate.listAnalogExt (need_ipaddress, need_direction, need_card, extensions, errorInfo);
    }// listAnalogExt

    /**
    * List cordless extensions.
    * @see ExtensionMgrOperations#listCordlessExt
    */

    public int listCordlessExt (boolean need_ipaddress, boolean need_direction, boolean need_card, ExtInfoSeqHolder extensions, ErrorInfoHolder errorInfo)
    {
    	return delegate.listCordlessExt (need_ipaddress, need_direction, need_card, extensions, errorInfo);
    }// listCordlessExt

    /**
    * List digital extensions.
    * @see ExtensionMgrOperations#listDigitalExt
    */

    public int listDigitalExt (boolean need_ipaddress, boolean need_direction, boolean need_card, ExtInfoSeqHolder extensions, ErrorInfoHolder errorInfo)
    {
    	return delegate.listDigitalExt (need_ipaddress, need_direction, need_card, extensions, errorInfo);
    }// listDigitalExt

    /**
    * List IP extensions.
    * @see ExtensionMgrOperations#listIPExt
    */

    public int listIPExt (boolean need_ipaddress, boolean need_direction, boolean need_card, ExtInfoSeqHolder extensions, ErrorInfoHolder errorInfo)
    {
    	return delegate.listIPExt (need_ipaddress, need_direction, need_card, extensions, errorInfo);
    }// listIPExt

    /**
    * List Special extensions.
    * @see ExtensionMgrOperations#listSpecialExt
    */

    public int listSpecialExt (byte special_type, boolean need_ipaddress, boolean need_direction, boolean need_card, ExtInfoSeqHolder extensions, ErrorInfoHolder errorInfo)
    {
    	return delegate.listSpecialExt (special_type, need_ipaddress, need_direction, need_card, extensions, errorInfo);
    }// listSpecialExt

    /**
    * Create extensions.
    * @see ExtensionMgrOperations#assignExt
    */
    public int assignExt (ExtInfo[] extensions, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.assignExt (extensions, errorInfo);
    }// assignExt

    /**
    * Create one or more extensions based on the selected extension
    * @see ExtensionMgrOperations#copyExt
    */
    public int copyExt (ExtInfo like_extension, String[] new_dns, ExtInfo[] new_extensions, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyExt (like_extension, new_dns, new_extensions, errorInfo);
    }// copyExt

    /**
    * Create all extensions based on the selected extension
    * @see ExtensionMgrOperations#copyAllExt
    */
    public int copyAllExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyAllExt (like_extension, new_dns, errorInfo);
    }// copyAllExt

    /**
    * Create all analog extensions based on the selected extension
    * @see ExtensionMgrOperations#copyAnalogExt
    */
    public int copyAnalogExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyAnalogExt (like_extension, new_dns, errorInfo);
    }// copyAnalogExt

    /**
    * Create all digital extensions based on the selected extension
    * @see ExtensionMgrOperations#copyDigitalExt
    */
    public int copyDigitalExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyDigitalExt (like_extension, new_dns, errorInfo);
    }// copyDigitalExt

    /**
    * Create all cordless extensions based on the selected extension
    * @see ExtensionMgrOperations#copyCordlessExt
    */
    public int copyCordlessExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyCordlessExt (like_extension, new_dns, errorInfo);
    }// copyCordlessExt

    /**
    * Create all IP extensions based on the selected extension
    * @see ExtensionMgrOperations#copyIPExt
    */
    public int copyIPExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyIPExt (like_extension, new_dns, errorInfo);
    }// copyIPExt

    /**
    * Create all mobile extensions based on the selected extension
    * @see ExtensionMgrOperations#copyMobileExt
    */
    public int copyMobileExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyMobileExt (like_extension, new_dns, errorInfo);
    }// copyMobileExt

    /**
    * Create all card extensions based on the selected extension
    * @see ExtensionMgrOperations#copyCardExt
    */
    public int copyCardExt (ExtInfo like_extension, String[] new_dns, ErrorInfoSeqHolder errorInfo)
    {
    	return delegate.copyCardExt (like_extension, new_dns, errorInfo);
    }// copyCardExt

    /**
     * List MaSls.
     * @see ExtensionMgrOperations#listMaSl
     */
    public int listMaSl (int inc_link_type, MaSlInfoSeqHolder masl_info, ErrorInfoHolder errorInfo)
	{
		return delegate.listMaSl (inc_link_type,masl_info,errorInfo);
	}// ListMaSl

    /**
     * List all Masl's assigned to Faciltites/Extensions
     * @see ExtensionMgrOperations#listMaSlOf
     */
    public int listMaSlOf (int inc_link_type, MaSlInfoSeqHolder masl_info, String[] component_ids, ErrorInfoHolder error)
	{
		return delegate.listMaSlOf (inc_link_type,masl_info, component_ids,error);
	}// ListMaSlOf

    /**
     * Assign MaSl's for Facilities /Extensions.
     * @see ExtensionMgrOperations#assignMaSl
     */
    public int assignMaSl (int inc_link_type, MaSlInfo[] masl_info_list, ErrorInfoSeqHolder error_info)
	{
		return delegate.assignMaSl (inc_link_type,masl_info_list, error_info);
	}// AssignMaSl

    /**
     * Swap Extensions.
     * @see ExtensionMgrOperations#swapExtensions
     */
    public int swapExtensions (String extension1_id, String extension2_id, ErrorInfoSeqHolder errorInfo)
	{
		return delegate.swapExtensions (extension1_id,extension2_id,errorInfo);
	}// SwapExtensions

    /**
     * Get DCM export
     * @see ExtensionMgrOperations#getDCMExport
     */
    public int getDCMExport (String[] component_ids, StrSeqHolder filename, StringHolder exported)
	{
		return delegate.getDCMExport(component_ids,filename,exported);
	}// getDCMExport


	/**
     * Are there any extensions
     * @see ExtensionMgrOperations#hasExtensions
     */
	public boolean hasExtensions ()
	{
		return delegate.hasExtensions();
	}//hasExtensions

	/**
     * Are there any analog extensions
     * @see ExtensionMgrOperations#hasAnalogExt
     */
	public boolean hasAnalogExt ()
	{
		return delegate.hasAnalogExt();
	}//hasAnalogExt

	/**
     * Are there any digital extensions
     * @see ExtensionMgrOperations#hasDigitalExt
     */
	public boolean hasDigitalExt ()
	{
		return delegate.hasDigitalExt();
	}//hasDigitalExt


	/**
     * Are there any cordless extensions
     * @see ExtensionMgrOperations#hasCordlessExt
     */
	public boolean hasCordlessExt ()
	{
		return delegate.hasCordlessExt();
	}//hasCordlessExt

	/**
     * Are there any ip extensions
     * @see ExtensionMgrOperations#hasIPExt
     */
	public boolean hasIPExt ()
	{
		return delegate.hasIPExt();
	}//hasIPExt

	/**
     * Are there any mobile extensions
     * @see ExtensionMgrOperations#hasMobileExt
     */
	public boolean hasMobileExt ()
	{
		return delegate.hasMobileExt();
	}//hasMobileExt

	/**
    * Are there any virtual extentions
    * @see ExtensionMgrOperations#hasVirtualExt
    */
	public boolean hasVirtualExt ()
	{
		return delegate.hasVirtualExt();
	}//hasVirtualExt

	/**
     * List Mobile Extension Mappings.
     * @see ExtensionMgrOperations#listMobileExtMap
     */
    public int listMobileExtMap (boolean allow_partial, MobExtMapSeqHolder map_fed, ErrorInfoSeqHolder errorinfo)
	{
		return delegate.listMobileExtMap (allow_partial, map_fed, errorinfo);
	}// listMobileExtMap

	/**
     * Assign Mobile Extension Mappings.
     * @see ExtensionMgrOperations#assignMobileExtMap
     */
    public int assignMobileExtMap (MobExtMap[] map_fed, ErrorInfoSeqHolder errorinfo)
	{
		return delegate.assignMobileExtMap (map_fed, errorinfo);
	}// assignMobileExtMap


	/**
    *  Returns one attribute.
    * Returns an attribute and a value.
    * @see ExtensionMgrOperations#getAttribute
    */
    public int getAttribute (String attribute_name, AttValHolder attribute, ErrorInfoHolder errorInfo)
    {
    	return delegate.getAttribute (attribute_name, attribute, errorInfo);
    }// getAttribute

    /**
    * Get a list of attribute/value pairs.
    * @see ExtensionMgrOperations#getAttributes
    */
    public int getAttributes (String[] attribute_names, AttValSeqHolder attributes, ErrorInfoHolder errorInfo)
    {
    	return delegate.getAttributes (attribute_names, attributes, errorInfo);
    }// getAttributes

    /**
    * Get all attribute/value pairs.
    * @see ExtensionMgrOperations#getAllAttributes
    */
    public int getAllAttributes (AttValSeqHolder attributes, ErrorInfoHolder errorInfo)
    {
    	return delegate.getAllAttributes (attributes, errorInfo);
    }// getAllAttributes

    /**
    * Set Attribute
    * @see ExtensionMgrOperations#setAttribute
    */
    public int setAttribute (AttVal attribute, ErrorInfoHolder errorInfo)
	{
	    return delegate.setAttribute (attribute,errorInfo);
	}

    /**
    * Set Attributes
    * @see ExtensionMgrOperations#setAttributes
    */
    public int setAttributes (AttVal[] attributes, ErrorInfoSeqHolder errorInfo)
	{
	    return delegate.setAttributes (attributes,errorInfo);
	}

    public int dump(String dump_dir, boolean connected, String[] cstypes, ProgressIndicator prog_indicator)
	{
		return delegate.dump(dump_dir,connected,cstypes,prog_indicator);
	}


	/**
    * canModify
    * @see ExtensionMgrOperations#canModify
    */
    public boolean canModify ()
	{
	    return delegate.canModify();
	}

// ------------------------------------------------------------------
// Member data
// ------------------------------------------------------------------
    private ExtensionMgrOperations delegate;

};
