/*
 * Builds at runtime an Ecore package named board with one EClass, Board, derived from Component,
 * and a Java subclass of ComponentImpl whose instances the package's factory creates. Class
 * initialisation runs in field order: PACKAGE and BOARD are created, attribute() appends each
 * attribute to BOARD, then the static block names the package, sets the supertype and registers
 * the namespace. write creates a board with a pll child and saves it as XMI in a project. The
 * derived getters compute their values from the stored attributes and carry @DependsOn or
 * @DependsOnExternalAttributes for the dependency analysis, while eGet routes the derived feature
 * IDs to those getters.
 */
package com.st.stellar.component;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.st.stellar.component.impl.ComponentImpl;

/**
 * A configurator model as other plug-ins build theirs: the EClass Board extends Component, and
 * this class extends ComponentImpl. clockOut derives from frequency and divider, baud from
 * clockOut, label from the wizard of the child named "pll"; target takes clockOut from the
 * configurator that exports "clock".
 */
public class Board extends ComponentImpl {
	/**
	 * Feature IDs of the attributes below, in the order attribute() adds them to BOARD after the
	 * features inherited from Component; the constants must stay in step with that order.
	 */
	public static final int FREQUENCY_ID = 7, DIVIDER_ID = 8, CLOCK_OUT_ID = 9, BAUD_ID = 10, LABEL_ID = 11,
			TARGET_ID = 12;

	/**
	 * Must be initialised before the attribute fields: attribute() adds to BOARD while the class
	 * is being initialised, and a null here would fail then.
	 */
	public static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();

	public static final EClass BOARD = EcoreFactory.eINSTANCE.createEClass();

	public static final EAttribute FREQUENCY = attribute("frequency", EcorePackage.Literals.EINT, false);

	public static final EAttribute DIVIDER = attribute("divider", EcorePackage.Literals.EINT, false);

	public static final EAttribute CLOCK_OUT = attribute("clockOut", EcorePackage.Literals.EINT, true);

	public static final EAttribute BAUD = attribute("baud", EcorePackage.Literals.EINT, true);

	public static final EAttribute LABEL = attribute("label", EcorePackage.Literals.ESTRING, true);

	public static final EAttribute TARGET = attribute("target", EcorePackage.Literals.ESTRING, false);

	static {
		PACKAGE.setName("board");
		PACKAGE.setNsPrefix("board");
		PACKAGE.setNsURI("http://www.example.com/board");
		BOARD.setName("Board");
		// The Component supertype gives Board the inherited features, including name,
		// dependencies, wizard and exported features.
		BOARD.getESuperTypes().add(ComponentPackage.Literals.COMPONENT);
		PACKAGE.getEClassifiers().add(BOARD);
		// Loading or creating a BOARD object yields a Board instance whose getters and eGet
		// override apply, with its EClass set to the requested one.
		PACKAGE.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				Board board = new Board();
				board.eSetClass(eClass);
				return board;
			}
		});
		EPackage.Registry.INSTANCE.put(PACKAGE.getNsURI(), PACKAGE);
	}

	/**
	 * Derived attributes are also volatile and transient, so they have no storage and are not
	 * saved; their values come only from the eGet override.
	 */
	private static EAttribute attribute(String name, EClassifier type, boolean derived) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		attribute.setDerived(derived);
		attribute.setVolatile(derived);
		attribute.setTransient(derived);
		BOARD.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/** Writes a board file to the project. */
	public static Board write(IProject project, String file, String exported, int frequency, int divider)
			throws IOException {
		Board board = (Board) PACKAGE.getEFactoryInstance().create(BOARD);
		// The name is the part of the file name before its first dot, so src.clock gives src; a
		// name without a dot makes indexOf return -1 and substring throw.
		board.setName(file.substring(0, file.indexOf('.')));
		board.getExportedFeatures().add(exported);
		board.eSet(FREQUENCY, frequency);
		board.eSet(DIVIDER, divider);
		Component pll = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		pll.setName("pll");
		pll.setWizard("auto");
		// The single pll child is what getLabel reads and what the label dependency's path names.
		board.getDependencies().add(pll);
		Resource resource = new XMIResourceImpl(URI.createPlatformResourceURI(project.getName() + "/" + file, true));
		resource.getContents().add(board);
		resource.save(null);
		return board;
	}

	@DependsOn(source = CLOCK_OUT_ID, dependencies = { FREQUENCY_ID, DIVIDER_ID })
	public int getClockOut() {
		// Divider zero counts as one: frequency 96 with divider 2 gives 48, and with divider 0 the
		// frequency itself.
		return (Integer) eGet(FREQUENCY) / Math.max(1, (Integer) eGet(DIVIDER));
	}

	@DependsOn(source = BAUD_ID, dependencies = { CLOCK_OUT_ID })
	public int getBaud() {
		// Integer division: a clockOut of 48 gives 3, one of 32 gives 2.
		return getClockOut() / 16;
	}

	@DependsOn(source = LABEL_ID, path = "pll", dependencies = { ComponentPackage.COMPONENT__WIZARD })
	public String getLabel() {
		List<Component> children = getDependencies();
		// Reads the first child, whatever its name: a board just written gives "pll auto", one
		// without children gives "".
		return children.isEmpty() ? "" : "pll " + children.get(0).getWizard();
	}

	@DependsOnExternalAttributes(destination = TARGET_ID, extensions = "clock", paths = "clockOut")
	public String getTarget() {
		// The value is stored, not derived; the analysis fills it with clockOut from the board
		// exporting clock.
		return (String) eGet(TARGET);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Volatile features have no slot, so their IDs are answered by the getters; every other ID
		// falls back to the stored value.
		switch (featureID) {
		case CLOCK_OUT_ID:
			return getClockOut();
		case BAUD_ID:
			return getBaud();
		case LABEL_ID:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}
}
