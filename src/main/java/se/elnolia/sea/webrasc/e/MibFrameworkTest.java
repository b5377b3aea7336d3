/*
 * Exercises the managed-object class framework from the console. It registers a class factory in
 * the class directory under a namespace, defines classes, creates instances through the factory or
 * the directory, links them into a tree under the singleton root, and prints each result or the
 * MibException caught. Every class name, instance name, namespace and message comes from a static
 * string table built at class load, where each literal passes through transformChars and then
 * rebuildString. The factory, directory and root are shared singletons, so definitions, namespace
 * changes and tree links made by one method stay visible to any method run after it; main runs
 * only the registration and testSimpleOperations.
 */
package se.elnolia.sea.webrasc.e;

public class MibFrameworkTest {

	/**
	 * Other members refer to entries only by position, so inserting, removing or reordering an
	 * entry shifts the meaning of every index used below. The table must stay declared above
	 * namePairs and the static block, because Java runs static initializers in textual order and
	 * both of those read entries from it.
	 */
	private static final String[] strings = {
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")), rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars("")),
		rebuildString(transformChars(""))
	};

	/**
	 * Each row is a class name followed by the second argument for defineClass, and every row uses
	 * strings[29] as that argument. Only buildModel reads these rows, defining them in order; some
	 * rows build their name inline instead of taking it from the table.
	 */
	static String[][] namePairs = {
		{ strings[22], strings[29] },
		{ strings[4], strings[29] },
		{ strings[12], strings[29] },
		{ rebuildString(transformChars("")), strings[29] },
		{ strings[8], strings[29] },
		{ strings[3], strings[29] },
		{ strings[7], strings[29] },
		{ strings[0], strings[29] },
		{ strings[25], strings[29] },
		{ rebuildString(transformChars("")), strings[29] },
		{ rebuildString(transformChars("")), strings[29] },
		{ rebuildString(transformChars("")), strings[29] },
		{ rebuildString(transformChars("")), strings[29] },
	};

	/**
	 * These four fields are filled once by the static block below and shared by every test method,
	 * so any state the methods leave on them carries over between methods.
	 */
	static MoClassFactoryImpl factory;
	static MoClassDirectory directory;
	static MoRoot root;
	static String rootName;

	static {
		// The block runs after strings and namePairs are initialized, which is what allows
		// rootName to read strings[66].
		factory = MoClassFactoryImpl.getInstance();
		directory = MoClassDirectoryImpl.getInstance();
		root = MoRoot.getInstance();
		rootName = strings[66];
	}

	/**
	 * Sets the namespace on the factory before registering it under that same name. If addFactory
	 * throws, the exception is printed and testSimpleOperations still runs.
	 */
	public static void main(String[] args) {
		factory.setNamespace(rootName);
		try {
			directory.addFactory(rootName, factory);
		} catch (MibException e) {
			System.out.println(e);
		}
		testSimpleOperations();
	}

	/**
	 * Defines the classes in namePairs, then builds a subtree under instance a and attaches it to
	 * root. After that it checks two lookups and lists instances, first filtered by one class and
	 * then with a null filter. Any exception ends the rest of the method and is printed.
	 */
	static void buildModel() {
		// when set, the loops below stop after their first pass
		boolean flag = MoClassInstanceImpl.breakLoops;
		try {
			// The namespace set here stays on the shared factory and governs every later factory
			// call, including calls from other methods, until something sets it again.
			factory.setNamespace("");
			for (int i = 0; i < namePairs.length; i++) {
				factory.defineClass(namePairs[i][0], namePairs[i][1]);
				if (flag) {
					break;
				}
			}

			// Instance a is filled in completely before it is attached to root. Each getChild call
			// finds a child by the instance name passed to createInstance in an earlier statement,
			// so the names used here must match those lookups.
			MoClassInstance a = factory.createInstance(strings[22], strings[17]);
			a.addChild(factory.createInstance(strings[4], strings[13]));
			a.getChild(strings[13]).addChild(factory.createInstance(strings[12], strings[5]));
			a.getChild(strings[13]).addChild(factory.createInstance(strings[12], strings[2]));
			a.getChild(strings[13]).addChild(factory.createInstance(strings[12], strings[24]));
			a.getChild(strings[13]).addChild(factory.createInstance(strings[12], strings[9]));

			a.addChild(factory.createInstance(strings[8], strings[15]));

			a.addChild(factory.createInstance(strings[3], strings[19]));
			a.getChild(strings[19]).addChild(factory.createInstance(strings[7], strings[20]));
			a.getChild(strings[19]).addChild(factory.createInstance(strings[7], strings[23]));
			a.addChild(factory.createInstance(strings[0], strings[1]));
			a.getChild(strings[1]).addChild(factory.createInstance(strings[25], strings[10]));
			a.getChild(strings[1]).addChild(factory.createInstance(strings[25], strings[21]));

			// This second top-level instance uses the same class as a, and its child reuses
			// instance name strings[5], which also appears under strings[13]. The same instance
			// name therefore sits under two different parents.
			root.addChild(factory.createInstance(strings[22], strings[6]));
			root.getChild(strings[6]).addChild(factory.createInstance(strings[12], strings[5]));
			// Adding instance to root
			root.addChild(a);

			// The code treats a null from findInstance as a miss and prints strings[11]; a thrown
			// exception would instead end the whole method.
			if (root.findInstance(strings[14]) == null) {
				System.out.println(strings[11]);
			}
			if (a.findInstance(strings[16]) == null) {
				System.out.println(strings[11]);
			}

			System.out.println(strings[18]);
			// The loop indexes into the returned array directly, so it relies on getInstances
			// returning an array and not null.
			MoClassInstance[] ins = root.getInstances(strings[7]);
			for (int i = 0; i < ins.length; i++) {
				System.out.println(ins[i].getInstanceName());
				System.out.println(ins[i].getDistinguishedName());
				if (flag) {
					break;
				}
			}
			System.out.println(strings[26]);
			ins = root.getInstances(null);
			for (int i = 0; i < ins.length; i++) {
				System.out.println(ins[i].getInstanceName());
				System.out.println(ins[i].getDistinguishedName());
				if (flag) {
					break;
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Defines class strings[79], defines it again with flags 13 and then 18, defines strings[73],
	 * and then creates instances named strings[75] for six class names. A message is printed after
	 * each step succeeds, and the first exception ends the sequence. For example, if the second
	 * defineClassWithFlags throws, only strings[77] and strings[72] are printed, followed by the
	 * exception.
	 */
	static void testSimpleOperations() {
		try {
			factory.defineClass(strings[79], strings[29]);
			System.out.println(strings[77]);
			factory.defineClassWithFlags(strings[79], 13, strings[29]);
			System.out.println(strings[72]);
			factory.defineClassWithFlags(strings[79], 18, strings[29]);
			System.out.println(strings[84]);
			factory.defineClass(strings[73], strings[29]);
			System.out.println(strings[83]);
			factory.createInstance(strings[79], strings[75]);
			System.out.println(strings[85]);
			factory.createInstance(strings[78], strings[75]);
			System.out.println(strings[74]);
			factory.createInstance(strings[82], strings[75]);
			System.out.println(strings[81]);
			factory.createInstance(strings[69], strings[75]);
			System.out.println(strings[76]);
			factory.createInstance(strings[80], strings[75]);
			System.out.println(strings[71]);
			factory.createInstance(strings[70], strings[75]);
			System.out.println(strings[86]);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Each call sits in its own try, so one rejected call does not stop the cases after it. The
	 * cases are a null class name, a null second argument, and strings[31] defined twice in a row,
	 * where the second call meets a name that is already defined.
	 */
	static void testInvalidNull() {
		try {
			factory.defineClass(null, strings[27]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.defineClass(strings[28], null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.defineClass(strings[32], strings[29]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.defineClass(strings[31], strings[29]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.defineClass(strings[31], strings[29]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.defineClass(strings[30], strings[33]);
		} catch (MibException e) {
			System.out.println(e);
		}
	}

	/**
	 * Defines strings[68] and then calls getClassDefinition with null, with strings[41], and with
	 * strings[68]. Other methods pass the same strings[41] value to findInstance and getFactory.
	 */
	static void testInvalidCreate() {
		try {
			factory.defineClass(strings[68], strings[29]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.getClassDefinition(null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.getClassDefinition(strings[41]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.getClassDefinition(strings[68]);
		} catch (MibException e) {
			System.out.println(e);
		}

	}

	/**
	 * Covers null and other arguments to the two-argument and three-argument forms of
	 * createInstance, and creation with a null namespace and then with strings[66]. The namespace
	 * is left at strings[66] when the method returns, and the shared factory keeps it.
	 */
	static void testInvalidInstanceCreate() {
		try {
			factory.defineClass(strings[68], strings[29]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.createInstance(null, strings[65]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.createInstance(strings[41], strings[65]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.createInstance(strings[68], null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.createInstance(strings[68], strings[63]);
		} catch (MibException e) {
			System.out.println(e);
		}
		// No NS
		try {
			// Without a namespace set, the creation below shows how createInstance behaves; the
			// next try sets one again before repeating the same call.
			factory.setNamespace(null);
			factory.createInstance(strings[68], strings[65]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.setNamespace(strings[66]);
			factory.createInstance(strings[68], strings[65]);
		} catch (MibException e) {
			System.out.println(e);
		}

		try {
			factory.createInstance(strings[68], strings[65], null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.createInstance(strings[68], strings[65], strings[64]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// ii is attached to root before the three-argument call that passes strings[65] as its
			// last argument. If creating or attaching ii throws, that call is skipped here, but
			// the identical call in the next try still runs.
			MoClassInstance ii = factory.createInstance(strings[68], strings[65]);
			root.addChild(ii);
			factory.createInstance(strings[68], strings[67], strings[65]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.createInstance(strings[68], strings[67], strings[65]);
		} catch (MibException e) {
			System.out.println(e);
		}

	}

	/**
	 * Covers a null key, a null factory, and the same key registered twice, where the second call
	 * meets an existing registration. The directory is a singleton, so a successful registration
	 * here stays in place for later methods.
	 */
	static void testInvalidDirectoryAdd() {
		try {
			directory.addFactory(null, factory);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// The cast selects the addFactory overload that takes a MoClassFactory for the bare
			// null.
			directory.addFactory(strings[62], (MoClassFactory) null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.addFactory(strings[62], factory);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.addFactory(strings[62], factory);
		} catch (MibException e) {
			System.out.println(e);
		}
	}

	/**
	 * Registers strings[62] first, so the final getFactory call looks up a key that was added just
	 * above unless that add threw. If it threw, the key may already be present from
	 * testInvalidDirectoryAdd.
	 */
	static void testInvalidDirectoryGet() {
		try {
			directory.addFactory(strings[62], factory);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.getFactory(null);

		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.getFactory(strings[41]);

		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.getFactory(strings[62]);

		} catch (MibException e) {
			System.out.println(e);
		}
	}

	/**
	 * Defines a class, registers the factory under strings[62], and then creates instances through
	 * the directory with a null first argument, with three different first arguments, and with the
	 * three-argument form.
	 */
	static void testInvalidMixed() {
		try {
			factory.defineClass(strings[28], strings[29]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.addFactory(strings[62], factory);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.createInstance(null, strings[116]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.createInstance(strings[119], strings[116]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.createInstance(strings[118], strings[116]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.createInstance(strings[117], strings[116]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			directory.createInstance(strings[117], strings[116], strings[116]);
		} catch (MibException e) {
			System.out.println(e);
		}
	}

	/**
	 * Defines three classes, switches the factory to namespace strings[47] and registers it, and
	 * then creates six instances, some through the directory and some through the factory
	 * directly. It links them as q under cD, cD under root, cite under q10m, and alrm under q2,
	 * then checks lookups, class-filtered listings, root iteration and dumps. Each phase has its
	 * own try, so a failure in one phase is printed and the next phase still runs.
	 */
	static void runFullScenario() {
		boolean flag = MoClassInstanceImpl.breakLoops;
		try {
			factory.defineClass(strings[43], strings[29]);
			System.out.println(strings[104]);
			factory.defineClass(strings[46], strings[29]);
			System.out.println(strings[90]);
			factory.defineClass(strings[58], strings[29]);
			System.out.println(strings[109]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			factory.setNamespace(strings[47]);
			System.out.println(strings[106]);
			directory.addFactory(strings[47], factory);
			System.out.println(strings[97]);
		} catch (MibException e) {
			System.out.println(e);
		}
		// These locals start as null so they are definitely assigned for use after the try. Any
		// creation that fails leaves its own variable and every later one still null.
		MoClassInstance cD = null;
		MoClassInstance q10m = null;
		MoClassInstance q = null;
		MoClassInstance cite = null;
		MoClassInstance q2 = null;
		MoClassInstance alrm = null;
		try {
			cD = directory.createInstance(strings[39], strings[40]);
			System.out.println(strings[105]);
			q = factory.createInstance(strings[43], strings[34]);
			System.out.println(strings[115]);
			q10m = directory.createInstance(strings[57], strings[52]);
			System.out.println(strings[107]);
			cite = directory.createInstance(strings[57], strings[42]);
			System.out.println(strings[89]);
			q2 = factory.createInstance(strings[58], strings[45]);
			System.out.println(strings[99]);
			alrm = factory.createInstance(strings[58], strings[55]);
			System.out.println(strings[100]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// A null child is passed on purpose, and the resulting MibException is printed.
			root.addChild((MoClassInstance) null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// Unlike runScenarioGuarded, this attaches q to cD before cD joins root. The check
			// that follows expects q's distinguished name to be cD's distinguished name joined to
			// q's instance name.
			cD.addChild(q);
			System.out.println(strings[94]);
			root.addChild(cD);
			System.out.println(strings[92]);
			if (q.getParent() == cD
					&& q.getDistinguishedName().equals(
							cD.getDistinguishedName() + "" + q.getInstanceName())) {
				System.out.println(strings[96]);
			}
			root.addChild(q10m);
			System.out.println(strings[91]);
			q10m.addChild(cite);
			System.out.println(strings[108]);
			root.addChild(q2);
			System.out.println(strings[110]);
			q2.addChild(alrm);
			System.out.println(strings[111]);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// Looks up q from root by its distinguished name; the printed name shows whether the
			// lookup returned the same instance.
			MoClassInstance cx = root.findInstance(q.getDistinguishedName());
			System.out.println(strings[112]);
			System.out.println(cx.getInstanceName());
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			root.findInstance(null);
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// A miss on strings[41] is expected to return null, which prints strings[103], rather
			// than throw.
			MoClassInstance qq = root.findInstance(strings[41]);
			System.out.println(strings[95]);
			if (qq == null) {
				System.out.println(strings[103]);
			}
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			MoClassInstance[] children = root.getInstances(null);
			System.out.println(strings[88]);
			for (int i = 0; i < children.length; i++) {
				System.out.println(children[i].getDistinguishedName());
				if (flag) {
					break;
				}
			}
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			MoClassInstance[] children = root.getInstances(strings[39]);
			System.out.println(strings[93]);
			for (int i = 0; i < children.length; i++) {
				System.out.println(children[i].getDistinguishedName());
				if (flag) {
					break;
				}
			}
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// Class strings[43] was defined above, but only q uses it. A null result here is
			// reported with strings[114].
			MoClassInstance[] children = root.getInstances(strings[43]);
			System.out.println(strings[113]);
			if (children == null) {
				System.out.println(strings[114]);
			}

		} catch (MibException e) {
			System.out.println(e);
		}
		// These calls sit outside any try, so an exception thrown here ends the method.
		MoClassInstance[] roots = root.getRootInstances();
		System.out.println(strings[101]);
		MoClassInstance dCd = root.getDefaultInstance();
		// Compares references, not names: the default instance must be the same object as the
		// first root instance, and the same object that getChild returns for its own name.
		if (dCd == roots[0]) {
			System.out.println(strings[98]);
		}
		try {
			if (dCd == root.getChild(dCd.getInstanceName())) {
				System.out.println(strings[87]);
			}
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			System.out.println(strings[102]);
			// Walks the root level by passing each instance's name to getNext and stops when
			// getNext returns null. When breakLoops is set, the walk stops after printing one
			// instance.
			while (dCd != null) {
				System.out.println(dCd.getDistinguishedName());
				dCd = root.getNext(dCd.getInstanceName());
				if (flag) {
					break;
				}
			}
		} catch (MibException e) {
			System.out.println(e);
		}
		MoClassInstance r0 = null;
		try {
			// strings[40] is the instance name cD was created with, and strings[34] is q's
			// instance name. So the second dump asks r0 for a child with q's name.
			r0 = root.lookupInstance(strings[40]);
			r0.dump();
		} catch (MibException e) {
			System.out.println(e);
		}
		try {
			// If the lookup above threw, r0 is still null here.
			r0.getChild(strings[34]).dump();
		} catch (MibException e) {
			System.out.println(e);
		}
	}

	/**
	 * Runs the same steps as runFullScenario but prints nothing on success. Each MibException is
	 * silently ignored, and any other exception prints a fixed message for its step. Null checks
	 * guard each use of an instance that may not have been created. The empty if bodies keep the
	 * calls and comparisons but discard their results, and the outer catch prints a banner around
	 * the stack trace.
	 */
	static void runScenarioGuarded() {
		boolean flag = MoClassInstanceImpl.breakLoops;
		try {
			try {
				// The MibException catch comes first and is empty, so expected framework errors
				// stay silent. Only unexpected exception types reach the second catch and print a
				// message.
				factory.defineClass(strings[43], strings[29]);
				factory.defineClass(strings[46], strings[29]);
				factory.defineClass(strings[58], strings[29]);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[56]);
			}
			try {
				factory.setNamespace(strings[47]);
				directory.addFactory(strings[47], factory);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[59]);
			}

			MoClassInstance cD = null;
			MoClassInstance q10m = null;
			MoClassInstance q = null;
			MoClassInstance cite = null;
			MoClassInstance q2 = null;
			MoClassInstance alrm = null;
			try {
				cD = directory.createInstance(strings[39], strings[40]);
				q = factory.createInstance(strings[43], strings[34]);
				q10m = directory.createInstance(strings[57], strings[52]);
				cite = directory.createInstance(strings[57], strings[42]);
				q2 = factory.createInstance(strings[58], strings[45]);
				alrm = factory.createInstance(strings[58], strings[55]);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[61]);
			}
			try {
				root.addChild((MoClassInstance) null);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[51]);
			}
			try {
				// The order differs from runFullScenario: cD is attached to root before q is added
				// under it, and cD is passed to root even when it is null.
				root.addChild(cD);
				if (cD != null) {
					cD.addChild(q);
				}
				if (q != null && cD != null && q.getParent() == cD
						&& q.getDistinguishedName().equals(
								cD.getDistinguishedName() + "" + q.getInstanceName())) {
				}
				root.addChild(q10m);
				if (q10m != null) {
					q10m.addChild(cite);
				}
				root.addChild(q2);
				if (q2 != null) {
					q2.addChild(alrm);
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[35]);
			}
			try {
				if (q != null) {
					root.findInstance(q.getDistinguishedName());
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[35]);
			}
			try {
				root.findInstance(null);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[48]);
			}
			try {
				MoClassInstance qq = root.findInstance(strings[41]);
				if (qq == null) {
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[37]);
			}

			MoClassInstance[] children = null;
			try {
				children = root.getInstances(null);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[38]);
			}

			MoClassInstance last;
			// The loop only assigns each element and breaks after the first one when breakLoops is
			// set. It exercises the array without printing anything.
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					last = children[i];
					if (flag) {
						break;
					}
				}
			}
			try {
				children = root.getInstances(strings[39]);
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[36]);
			}
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					last = children[i];
					if (flag) {
						break;
					}
				}
			}
			try {
				if (root.getInstances(strings[43]) == null) {
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[50]);
			}
			MoClassInstance[] roots = root.getRootInstances();
			MoClassInstance dCd = root.getDefaultInstance();
			// roots is checked for null before the comparison, but a zero-length array would still
			// be indexed at position 0.
			if (roots != null && dCd == roots[0]) {
			}
			try {
				if (dCd != null && dCd == root.getChild(dCd.getInstanceName())) {
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[54]);
			}
			try {
				while (dCd != null) {
					// Same walk as in runFullScenario, by instance name through getNext until it
					// returns null, with no output.
					dCd = root.getNext(dCd.getInstanceName());
					if (flag) {
						break;
					}
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[53]);
			}
			MoClassInstance r0 = null;
			try {
				r0 = root.lookupInstance(strings[40]);
				if (r0 != null) {
					r0.dump();
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[49]);
			}
			try {
				if (r0 != null) {
					// r0 is replaced by its child named strings[34], which is q's instance name,
					// so the second dump applies to that child when one exists.
					r0 = r0.getChild(strings[34]);
				}
				if (r0 != null) {
					r0.dump();
				}
			} catch (MibException e) {
			} catch (Exception e) {
				System.out.println(strings[44]);
			}
		} catch (Exception e) {
			// The outer catch is reached only by exceptions the inner catches do not handle, such
			// as ones thrown from getRootInstances or getDefaultInstance, which sit outside any
			// inner try.
			System.out.println(strings[60]);
			System.out.println(strings[60]);
			System.out.println(strings[60]);
			System.out.println(e.toString());
			e.printStackTrace();
			System.out.println(strings[60]);
			System.out.println(strings[60]);
			System.out.println(strings[60]);
		}
	}

	/**
	 * Returns the characters of ss with one step applied only to single-character input, where the
	 * one character is XORed with 0x3e. Longer input is returned unchanged, and rebuildString
	 * handles it alone.
	 */
	private static char[] transformChars(String ss) {
		char[] chars = ss.toCharArray();
		// only single-character strings are changed here
		if (chars.length == 1) {
			chars[0] ^= 0x3e;
		}
		return chars;
	}

	/**
	 * XORs each position in place with a key that cycles every five positions: '>' at positions 0
	 * and 4, '/' at 1, 'u' at 2 and 'c' at 3. For single-character input, position 0 uses '>',
	 * which is 0x3e, so it cancels the XOR from transformChars and the character comes back
	 * unchanged. Because XOR is its own inverse, running this twice over the same array restores
	 * the original array.
	 */
	private static String rebuildString(char[] h) {
		char key;
		int k = 0;
		while (k < h.length) {
			switch (k % 5) {
			case 0:
				key = '>';
				break;
			case 1:
				key = '/';
				break;
			case 2:
				key = 'u';
				break;
			case 3:
				key = 'c';
				break;
			default:
				key = '>';
				break;
			}
			h[k] = (char) (h[k] ^ key);
			k++;
		}
		// intern returns the canonical String for this content, so equal entries in the table
		// share one object.
		return new String(h).intern();
	}
}
