package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import java.util.Hashtable;

import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.e.AttributeException;

/**
 * The node's attribute model: the attributes of the prog models added, by name and by the MO
 * names that own them. An MO gets copies of them, owned by it. The model is read from the node's
 * definition file (BaseHParser), which is not in the code: without it nothing is added, and an
 * attribute asked for is not known (AttributeException 0).
 */
public class AttributeFactory {
	private final Hashtable<String, Attribute> attributes = new Hashtable<String, Attribute>();
	private final Hashtable<String, ProgModel> models = new Hashtable<String, ProgModel>();

	/** Adds the model's attributes; those of the MO moName come from it (see addAttributes). */
	public synchronized void addModel(String moName, ProgModel model) {
		models.put(moName, model);
		model.registerAttributes(attributes);
	}

	/** A copy of the attribute of that name, owned by the MO. */
	public synchronized Attribute createAttribute(String name, BPMO owner) throws AttributeException {
		Attribute model = attributes.get(name);
		if (model == null) {
			throw new AttributeException(AttributeException.ERROR_0, name);
		}
		Attribute attribute = model.copy();
		attribute.setOwner(owner);
		return attribute;
	}

	/** Gives the MO copies of the attributes of its model (by its MO name), if there is one. */
	public synchronized void addAttributes(BPMO owner) {
		ProgModel model = owner.getMoName() == null ? null : models.get(owner.getMoName());
		if (model != null) {
			Hashtable<String, Attribute> own = new Hashtable<String, Attribute>();
			model.registerAttributes(own);
			for (String name : own.keySet()) {
				Attribute attribute = own.get(name).copy();
				attribute.setOwner(owner);
				owner.addAttribute(name, attribute);
			}
		}
	}
}
