/*
 * Declares the report calls a ReportInterface servant must provide on top of the inherited
 * managed-object calls. Each returns an int and passes results and error details back through
 * holder arguments.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHolder;

public interface ReportInterfaceOperations extends se.elnolia.sea.webrasc.intsmt.config.ManagedObjectOperations
{
	int getReportList(StrSeqHolder reportList, ErrorInfoHolder e);
	int getReportFields(String reportName, StrSeqHolder fieldNames, StrSeqHolder fieldTypes, ErrorInfoHolder e);
	int runReport(String reportName, int[] criteria, int flags, StrSeqHolder headers, StrSeqHolder names, StrSeqSeqHolder data, ProgressIndicator p, ErrorInfoHolder e);
}
