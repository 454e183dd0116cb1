/*
 * Keeps, for each application, a graph of which EMF attributes are derived from which others, and
 * pushes changes along it. getDerivedAttributesNotifier(appUri, obj) builds a notifier for an
 * object and its whole contents tree. Each notifier reads the @DependsOn and
 * @DependsOnExternalAttributes annotations on its object's public methods through reflection. The
 * results go into static maps keyed by the application resource path: attributeDependencies holds
 * changed-attribute URI to attributes to refresh, and externalAttributesDependencies holds
 * "extension|path" to component URI and dependency pairs. When an attribute is SET, notifyChanged
 * re-announces the derived attributes inside the model, then builds SetCommands for dependents in
 * other components and runs them on those components' editing domains, opening an editor first
 * when needed. All maps, the notifier set and the debug indent are static, so every instance reads
 * and writes the same state.
 */
package com.st.stellar.component;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.API.Utils;
import com.st.stellar.external.api.ExternalAPIFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.Pair;

/**
 * An EMF adapter bound to one model object, its component. The constructor adds the instance to
 * the static notifiers set. Only getDerivedAttributesNotifier also registers it in the
 * per-application map and attaches it to the object's adapter list.
 */
public class DerivedAttributesNotifier implements Adapter, IDisposable {

	/**
	 * Shared by every instance; each constructor that passes the validation check sets its level
	 * again from Utils.getDebugOption, so the most recent construction decides whether debug
	 * output appears.
	 */
	static Logger logger = LogManager.getLogger(DerivedAttributesNotifier.class);

	/**
	 * Incremented by every constructor call, including one that returns early during validation,
	 * and decremented by dispose.
	 */
	static int instancesNb = 0;

	/**
	 * Assigned by EMF through setTarget when this adapter is added to an object's adapter list.
	 */
	public Notifier target = null;

	/**
	 * Stays null when the notifier is constructed during validation; notifyChanged may replace it
	 * with the instance that refreshComponent finds in the editing domain under the same URI.
	 */
	EObject component;

	/**
	 * Set only by dispose; notifyChanged and analyzeDependencies return at once when it is true.
	 */
	boolean disposed = false;

	public EObject getComponent() {
		return component;

	}

	/**
	 * Walks the current thread's full stack on every call, so its cost grows with stack depth; the
	 * constructor and notifyChanged use it to do nothing while a validator is running.
	 */
	private static boolean isBeingValidated() {
		for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
			/**
			 * Detects whether the call comes from a validate method of an EObjectValidator.
			 */
			if (element.getClassName().startsWith("org.eclipse.emf.ecore.util.EObjectValidator")

					&& element.getMethodName().equals("validate")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Application resource path mapped to object URI string mapped to notifier. Inner maps are
	 * created lazily by the private getDerivedAttributesNotifier(String); an object has at most
	 * one entry because a new notifier replaces the old one under the same URI key.
	 */
	private static EMap<String, EMap<String, DerivedAttributesNotifier>> derivedAttributesNotifier = new BasicEMap<String, EMap<String, DerivedAttributesNotifier>>();

	/**
	 * Holds every notifier whose constructor passed the validation check; entries leave through
	 * RemoveListener when the remove listener is detached, or through remove(EObject).
	 */
	private static Set<DerivedAttributesNotifier> notifiers = new HashSet<DerivedAttributesNotifier>();

	/**
	 * Reacts only to REMOVING_ADAPTER, which EMF sends to the adapter being removed: when this
	 * listener leaves the component, the notifier is dropped from the static set.
	 */
	class RemoveListener extends AdapterImpl {
		@Override
		public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
			if (notification.getEventType() != Notification.REMOVING_ADAPTER) {
				return;
			}
			// REMOVING_ADAPTER carries the adapter being removed as its old value, so this test
			// ignores the removal of any other adapter, such as the outer notifier itself, from
			// the same component.
			if (notification.getOldValue() == this) {
				System.out.println("successfully removed " + component);
				notifiers.remove(DerivedAttributesNotifier.this);
			}
		}
	}

	/**
	 * One per notifier and attached to its component in the constructor; detaching it, as dispose
	 * does, is what takes the notifier out of the static set.
	 */
	RemoveListener removeListener = new RemoveListener();

	/**
	 * During validation only the counter changes: component stays null, no listener is attached
	 * and the set is unchanged. Otherwise the remove listener is attached but not the notifier
	 * itself, which is left to getDerivedAttributesNotifier.
	 */
	public DerivedAttributesNotifier(EObject comp) {
		super();
		instancesNb++;
		if (DerivedAttributesNotifier.isBeingValidated())
			return;
		component = comp;

		comp.eAdapters().add(removeListener);

		logger.setLevel(Utils.getDebugOption() ? Level.DEBUG : Level.INFO);

		notifiers.add(this);
	}

	/**
	 * Always returns a freshly built notifier. An existing one under the object's URI string is
	 * disposed and detached first, then the new one is stored, analysed and attached. Because
	 * analyzeDependencies calls this method for every direct child, building a notifier for a root
	 * also builds notifiers for all its descendants: a root with children a and b, where a
	 * contains c, ends up with notifiers for root, a, b and c.
	 */
	public static DerivedAttributesNotifier getDerivedAttributesNotifier(String appUri, EObject obj) {
		DerivedAttributesNotifier dan = getDerivedAttributesNotifier(appUri).get(EcoreUtil.getURI(obj).toString());
		if (dan == null) {
			dan = new DerivedAttributesNotifier(obj);

		} else {
			// dispose detaches the old notifier from its own component; the next line also
			// detaches it from obj, which may be a different instance carrying the same URI after
			// a refresh.
			dan.dispose();
			obj.eAdapters().remove(dan);
			dan = new DerivedAttributesNotifier(obj);
		}
		// Stored before analysis, so the map already points at the new notifier when its
		// dependencies and its children are analysed.
		getDerivedAttributesNotifier(appUri).put(EcoreUtil.getURI(obj).toString(), dan);
		// Internal annotations are analysed before external ones; both write into the static maps
		// of the same application.
		dan.analyzeDependencies(obj);
		dan.analyzeExternalDependencies(obj);
		// Guards against adding the adapter a second time, since EMF adapter lists allow
		// duplicates and each copy would receive every notification.
		if (!obj.eAdapters().contains(dan)) {
			obj.eAdapters().add(dan);
		}
		return dan;
	}

	/**
	 * Fallback for a dependency id that the owner's class lacks. Walks every descendant of root in
	 * tree order, resolving proxies and excluding root itself, and returns the feature with that
	 * id in the first class where it is an EAttribute; objects whose feature at that id is a
	 * reference or absent are skipped. Returns null when none matches.
	 */
	private EAttribute getEAttribute(EObject root, int featureId) {
		EAttribute attr = null;
		TreeIterator<EObject> iterator = EcoreUtil.getAllContents(root, true);
		while (iterator.hasNext()) {
			EObject o = iterator.next();
			EStructuralFeature feature = o.eClass().getEStructuralFeature(featureId);
			if (EAttribute.class.isInstance(feature)) {
				attr = EAttribute.class.cast(feature);
				break;
			}
		}
		return attr;
	}

	/**
	 * The notifier argument supplies the class whose methods are scanned and the object behind
	 * "#"; component supplies the URI used for the derived attribute. Example: with path "#", a
	 * source id naming total, a dependency id naming count and component URI u, the key "u/count"
	 * gains the entry (notifier, total, "u/total"), so a later change of count refreshes total.
	 */
	public void analyzeDependencies(EObject notifier) {
		if (disposed) {
			return;
		}

		if (analyzed) {
			/**
			 * Dependencies are analysed only once per notifier
			 */
			return;
		}

		String componentName = null;
		EObject root = EcoreUtil.getRootContainer(component);

		// Returns before analyzed is set, so an object not yet in a resource can still be analysed
		// after it is added to one.
		if (notifier.eResource() == null) {
			return;
		}
		// componentName only feeds the debug message below.
		if (Component.class.isInstance(root)) {
			componentName = Component.class.cast(root).getName();
		}

		String componentUri = EcoreUtil.getURI(component).toString();
		try {
			// Set before the application lookup, so a notifier whose component belongs to no
			// application will not retry; indent is raised after this and lowered in finally,
			// keeping the log depth balanced on every return.
			analyzed = true;
			if (componentName != null) {
				debug("Analysing dependencies for " + componentName + ": " + componentUri);
			} else {
				debug("Analysing dependencies for: " + componentUri);
			}
			indent++;

			Application app = ComponentAPI.getApplication(component.eResource());
			if (app == null) {
				return;
			}
			// The path of the application's resource URI is the key for every static map in this
			// class.
			String appUri = app.eResource().getURI().path();

			// getMethods returns public methods, inherited ones included, so annotations on public
			// methods of supertypes are also taken into account.
			Method[] methods = notifier.getClass().getMethods();
			DependsOnExternalAttributes dependsOnExtAttr = null;
			for (Method m : methods) {
				DependsOn[] dependsOnList = m.getAnnotationsByType(DependsOn.class);
				for (DependsOn depends : dependsOnList) {
					EObject attrOwner = null;
					// Path "#" means the notifier object itself, a non-empty path is a fragment
					// resolved against the root's resource, and an empty path means the root
					// container.
					if (depends.path().equals("#")) {
						attrOwner = notifier;
					} else if (depends.path().isEmpty() == false) {
						URI rootUri = EcoreUtil.getURI(root).trimFragment();

						// Example: a root in resource r and path "//@items.0" give the URI
						// r#//@items.0, which is resolved through the application.
						URI objectUri = rootUri.appendFragment(depends.path());
						try {

							attrOwner = ComponentAPI.getEObject(app, objectUri);
						} catch (IllegalArgumentException iae) {
							logger.error(iae.getMessage());

							IWorkbench workbench = PlatformUI.getWorkbench();
							IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();

							String errorMessage = String.format("Cannot get object from URI: %s", objectUri);
							MessageDialog.openError(workbenchWindow.getShell(), "Add dependencies", // $NON-NLS-1$
									errorMessage);
							continue;

						}
					} else {
						attrOwner = root;
					}
					if (attrOwner == null) {
						continue;
					}
					// The source is chosen by feature id in the notifier's own class, not by name,
					// so annotations depend on the generated feature numbering.
					EStructuralFeature sourceAttr = notifier.eClass().getEStructuralFeature(depends.source());
					if (sourceAttr == null) {
						logger.error(depends.source() + " is not found in class " + notifier.eClass().getName());
					} else if (EAttribute.class.isInstance(sourceAttr) == false) {
						logger.error(sourceAttr.getName() + "(" + sourceAttr.getClass().getName()
								+ ") is not authorized. Only EAttributes are authorized");

					} else {
						EAttribute source = EAttribute.class.cast(sourceAttr);

						debug("Attribute '" + source.getName() + "' depends on: ");
						for (int dependencyId : depends.dependencies()) {

							// The dependency id is looked up in the attribute owner's class; when
							// it is missing there, getEAttribute searches the root's contents for
							// a class that has it.
							EStructuralFeature depAttr = attrOwner.eClass().getEStructuralFeature(dependencyId);
							if (depAttr == null) {
								logger.error(
										dependencyId + " is not found in class " + attrOwner.eClass().getName());
								depAttr = getEAttribute(root, dependencyId);
							} else if (EAttribute.class.isInstance(depAttr) == false) {
								logger.error(depAttr.getName() + "(" + depAttr.getClass().getName()
										+ ") is not authorized. Only EAttributes are authorized");
								depAttr = null;
							}

							if (depAttr != null && attrOwner != null) {
								EAttribute dependency = EAttribute.class.cast(depAttr);
								// Keys are plain text, the owner's URI followed by "/" and the
								// attribute name; notifyChanged builds its lookup key the same way
								// from the changed object, so both must produce identical strings.
								// Example: owner "r#//@a" and attribute x give "r#//@a/x".
								URI dependencyUri = URI
										.createURI(EcoreUtil.getURI(attrOwner).toString() + "/" + dependency.getName());
								debug("     - " + dependency.getName());
								List<AttributeDependency> featureIDs = getAttributeDependencies(
										appUri).get(dependencyUri);
								if (featureIDs == null) {
									featureIDs = new ArrayList<AttributeDependency>();
									getAttributeDependencies(appUri).put(dependencyUri, featureIDs);
								}
								URI sourceURI = URI.createURI(componentUri + "/" + source.getName());
								// An entry with the same attribute instance and URI is kept, but
								// its owner is set to the current notifier object, so repeated
								// analysis points it at the latest instance instead of adding a
								// second entry.
								AttributeDependency alreadyThereDep = getAttributeDependency(featureIDs, source,
										sourceURI);
								if (alreadyThereDep == null) {
									featureIDs.add(new AttributeDependency(notifier, source, sourceURI));
								} else {
									alreadyThereDep.owner = notifier;
								}

							}

						}

					}
				}

				// getAnnotation reads a single annotation, unlike the repeatable @DependsOn
				// handled above; the block below matches analyzeExternalDependencies.
				dependsOnExtAttr = m.getAnnotation(DependsOnExternalAttributes.class);
				if (dependsOnExtAttr != null) {
					debug("Method " + m.getName());
					EStructuralFeature destinationAttr = notifier.eClass()
							.getEStructuralFeature(dependsOnExtAttr.destination());
					if (destinationAttr == null) {
						logger.error(dependsOnExtAttr.destination() + " is not found in class " + notifier.eClass().getName());
					} else if (EAttribute.class.isInstance(destinationAttr) == false) {
						logger.error(destinationAttr.getName() + "(" + destinationAttr.getClass().getName()
								+ ") is not authorized. Only EAttributes are authorized");

					} else {
						// The destination attribute plays the role of source here: entries are
						// keyed by and point at the destination's own URI, and the dependency ids
						// are only checked to exist as attributes of the notifier's class.
						EAttribute source = EAttribute.class.cast(destinationAttr);

						debug("Attribute '" + source.getName() + "' depends on: ");

						if (dependsOnExtAttr.dependencies() != null) {
							for (int dependencyId : dependsOnExtAttr.dependencies()) {
								EStructuralFeature depAttr = notifier.eClass().getEStructuralFeature(dependencyId);

								if (depAttr == null) {
									logger.error(dependencyId + " is not found in class " + notifier.eClass().getName());
								} else if (EAttribute.class.isInstance(depAttr) == false) {
									logger.error(depAttr.getName() + "(" + depAttr.getClass().getName()
											+ ") is not authorized. Only EAttributes are authorized");
								} else {
									EAttribute dependency = EAttribute.class.cast(depAttr);

									URI dependencyUri = URI
											.createURI(componentUri + "/" + destinationAttr.getName());
									debug("     - " + dependency.getName());

									List<AttributeDependency> featureIDs = getAttributeDependencies(
											appUri).get(dependencyUri);
									if (featureIDs == null) {
										featureIDs = new ArrayList<AttributeDependency>();

									}
									{

										URI sourceURI = URI.createURI(componentUri + "/" + source.getName());

										// contains matches attribute instance and URI, so
										// re-running the analysis leaves one entry per
										// destination.
										if (contains(featureIDs, source, sourceURI) == false) {
											featureIDs.add(new AttributeDependency(component, source, sourceURI));
										}

									}
									getAttributeDependencies(appUri).put(dependencyUri, featureIDs);

								}

							}
						}
						if (dependsOnExtAttr.extensions() != null) {

							{
								// Index i of extensions is paired with index i of paths, so paths
								// needs at least as many entries as extensions. Example: extension
								// "cfg" with path "Attribute:speed" gives the key
								// "cfg|Attribute:speed".
								for (int i = 0; i < dependsOnExtAttr.extensions().length; i++) {

									String dep = dependsOnExtAttr.extensions()[i] + "|" + dependsOnExtAttr.paths()[i];

									EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> pairs = getExternalAttributesDependencies(
											app);

									if (pairs == null) {
										pairs = new BasicEMap<>();
										addApplicationDependencies(app, pairs);
									}
									EList<Pair<String, List<DerivedAttributesDependency>>> pairList = pairs.get(dep);
									if (pairList == null) {
										pairList = new BasicEList<>();
										pairs.put(dep, pairList);

									}

									String compUri = EcoreUtil.getURI(component).toString();
									List<DerivedAttributesDependency> dependencies = null;
									// A key's list holds one pair per component URI; the pair for
									// this component is reused when present so its dependency list
									// grows instead of being duplicated.
									for (Pair<String, List<DerivedAttributesDependency>> dependencyPair : pairList) {
										if (dependencyPair.getKey().equals(compUri)) {
											dependencies = dependencyPair.getValue();
											break;
										}
									}
									if (dependencies == null) {
										dependencies = new ArrayList<>();
										Pair<String, List<DerivedAttributesDependency>> pair = Pair.of(compUri,
												dependencies);
										pairList.add(pair);

									}
									// An entry that its compareTo judges equal to the destination
									// is refreshed with the current component and resource rather
									// than added again.
									Optional<DerivedAttributesDependency> alreadyThere = dependencies.stream()
											.filter(it -> it.compareTo(source) == 0).findFirst();
									if (alreadyThere.isEmpty()) {
										DerivedAttributesDependency sourceDep = new DerivedAttributesDependency(
												component, source);
										dependencies.add(sourceDep);
									} else {
										DerivedAttributesDependency alreadyThereDep = alreadyThere.get();
										alreadyThereDep.obj = component;
										alreadyThereDep.resource = component.eResource();
									}
								}
							}
						}

					}

				}

			}

			// Iterates a snapshot of the direct children so the loop does not depend on the live
			// contents list while children are being analysed.
			ImmutableList<EObject> contents = ImmutableList.copyOf(component.eContents());

			for (EObject c : contents) {
				if (c.equals(component)) {
					/**
					 * Skip the component itself
					 */
					continue;
				}
				// Each child gets a new notifier, which analyses the child and its own children at
				// once; the identity check below then normally skips a second analysis.
				DerivedAttributesNotifier notifierComponent = getDerivedAttributesNotifier(appUri, c);

				if (notifierComponent != null) {

					if (c.equals(notifierComponent.component)) {
						/**
						 * Already analysed when its notifier was created
						 */
						continue;
					}
					notifierComponent.analyzeDependencies(c);
				}

			}
		} finally {
			indent--;
		}
	}

	/**
	 * Unlike analyzeDependencies it has no disposed or analyzed guard, so every call scans the
	 * annotations again; duplicates are avoided by contains and compareTo rather than by a flag.
	 */
	public void analyzeExternalDependencies(EObject notifier) {

		String componentUri = EcoreUtil.getURI(component).toString();
		try {
			debug("Analysing external dependencies for " + componentUri);
			indent++;

			Application app = ComponentAPI.getApplication(component.eResource());
			if (app == null) {
				return;
			}
			String appUri = app.eResource().getURI().path();

			Method[] methods = notifier.getClass().getMethods();
			DependsOnExternalAttributes dependsOnExtAttr = null;
			for (Method m : methods) {
				// Only @DependsOnExternalAttributes is read here; the recorded entries and pair
				// lists have the same shape as in the external block of analyzeDependencies, so
				// running both leaves a single entry per destination.
				dependsOnExtAttr = m.getAnnotation(DependsOnExternalAttributes.class);
				if (dependsOnExtAttr != null) {
					debug("Method " + m.getName());
					EStructuralFeature destinationAttr = notifier.eClass()
							.getEStructuralFeature(dependsOnExtAttr.destination());
					if (destinationAttr == null) {
						logger.error(dependsOnExtAttr.destination() + " is not found in class " + notifier.eClass().getName());
					} else if (EAttribute.class.isInstance(destinationAttr) == false) {
						logger.error(destinationAttr.getName() + "(" + destinationAttr.getClass().getName()
								+ ") is not authorized. Only EAttributes are authorized");

					} else {
						EAttribute source = EAttribute.class.cast(destinationAttr);

						debug("Attribute '" + source.getName() + "' depends on: ");

						if (dependsOnExtAttr.dependencies() != null) {
							for (int dependencyId : dependsOnExtAttr.dependencies()) {
								EStructuralFeature depAttr = notifier.eClass().getEStructuralFeature(dependencyId);

								if (depAttr == null) {
									logger.error(dependencyId + " is not found in class " + notifier.eClass().getName());
								} else if (EAttribute.class.isInstance(depAttr) == false) {
									logger.error(depAttr.getName() + "(" + depAttr.getClass().getName()
											+ ") is not authorized. Only EAttributes are authorized");
								} else {
									EAttribute dependency = EAttribute.class.cast(depAttr);

									debug("     - " + dependency.getName());

									// The key is the destination's own URI, the same one
									// analyzeDependencies uses for this annotation.
									URI sourceUri = URI.createURI(componentUri + "/" + source.getName());
									List<AttributeDependency> featureIDs = getAttributeDependencies(
											appUri).get(sourceUri);

									if (featureIDs == null) {
										featureIDs = new ArrayList<AttributeDependency>();
									}
									if (contains(featureIDs, source, sourceUri) == false) {
										featureIDs.add(new AttributeDependency(component, source, sourceUri));

									}

									getAttributeDependencies(appUri).put(sourceUri, featureIDs);
								}
							}
						}
						if (dependsOnExtAttr.extensions() != null) {
							for (int i = 0; i < dependsOnExtAttr.extensions().length; i++) {

								// The same "extension|path" key is built as in
								// analyzeDependencies, and the same one-pair-per-component and
								// one-entry-per-attribute rules apply.
								String dep = dependsOnExtAttr.extensions()[i] + "|" + dependsOnExtAttr.paths()[i];

								EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> pairs = getExternalAttributesDependencies(
										app);

								if (pairs == null) {
									pairs = new BasicEMap<>();
									addApplicationDependencies(app, pairs);
								}
								EList<Pair<String, List<DerivedAttributesDependency>>> pairList = pairs.get(dep);
								if (pairList == null) {
									pairList = new BasicEList<>();
									pairs.put(dep, pairList);

								}

								String compUri = EcoreUtil.getURI(component).toString();
								List<DerivedAttributesDependency> dependencies = null;
								for (Pair<String, List<DerivedAttributesDependency>> dependencyPair : pairList) {
									if (dependencyPair.getKey().equals(compUri)) {
										dependencies = dependencyPair.getValue();
										break;
									}
								}
								if (dependencies == null) {
									dependencies = new ArrayList<>();
									Pair<String, List<DerivedAttributesDependency>> pair = Pair.of(compUri,
											dependencies);
									pairList.add(pair);

								}
								Optional<DerivedAttributesDependency> alreadyThere = dependencies.stream()
										.filter(it -> it.compareTo(source) == 0).findFirst();
								if (alreadyThere.isEmpty()) {
									DerivedAttributesDependency sourceDep = new DerivedAttributesDependency(
											component, source);
									dependencies.add(sourceDep);
								} else {
									DerivedAttributesDependency alreadyThereDep = alreadyThere.get();
									alreadyThereDep.obj = component;
									alreadyThereDep.resource = component.eResource();
								}
							}
						}

					}

				}

			}

			// Children are only visited when the component's resource has contents.
			if (component.eResource().getContents().isEmpty() == false) {
				EList<EObject> contents = component.eContents();
				for (EObject c : contents) {
					if (c.equals(component)) {
						/**
						 * Skip the component itself
						 */
						continue;
					}
					// The child's existing notifier is disposed and replaced by a fresh, fully
					// analysed one; the check below then normally skips the direct call because
					// the new notifier's component is c.
					DerivedAttributesNotifier notifierComponent = getDerivedAttributesNotifier(appUri, c);
					if (notifierComponent != null) {
						if (notifierComponent.getComponent().equals(c))
							continue;
						notifierComponent.analyzeExternalDependencies(c);
					}
				}
			}

		} finally {
			indent--;
			debug("Analysing external dependencies for " + componentUri + "... Done");
		}
	}

	/**
	 * Returning false means EMF adapter lookups by type never return this notifier; it is reached
	 * through the static map instead.
	 */
	@Override
	public boolean isAdapterForType(Object type) {
		return false;
	}

	@Override
	public Notifier getTarget() {
		return target;
	}

	@Override
	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	/**
	 * Clears the target only when the given notifier is the current one, so a stale unset does not
	 * erase a newer target.
	 */
	void unsetTarget(Notifier oldTarget) {
		if (target == oldTarget) {
			setTarget(null);
		}
	}

	/**
	 * Static and shared by every instance; nested analysis and propagation raise it so debug lines
	 * show their depth.
	 */
	static int indent = 0;

	/**
	 * Per instance; set for the whole SET handling so notifications this notifier triggers on its
	 * own object are ignored.
	 */
	boolean beingNotified = false;

	/**
	 * Set by the first analyzeDependencies call that reaches an object in a resource; later calls
	 * return immediately.
	 */
	boolean analyzed = false;

	/**
	 * Application path mapped to the URI of an attribute that may change, mapped to the attributes
	 * to refresh when it does.
	 */
	static EMap<String, EMap<URI, List<AttributeDependency>>> attributeDependencies = new BasicEMap<String, EMap<URI, List<AttributeDependency>>>();

	/**
	 * Application path mapped to an "extension|path" key, mapped to pairs of component URI and
	 * that component's dependencies.
	 */
	static EMap<String, EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>>> externalAttributesDependencies = new BasicEMap<String, EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>>>();

	/**
	 * Emptied at the start of every handled SET notification.
	 */
	EMap<URI, Object> cachedValues = new BasicEMap<>();

	/**
	 * Handles two cases. Removal of an EObject purges external dependencies on it and refreshes
	 * them; SET of an attribute propagates the change inside the model and to other components.
	 * Every other event type is ignored.
	 */
	@Override
	public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
		if (disposed) {
			return;
		}

		// The removed object loses this notifier and its remove listener; any
		// DerivedAttributesDependency whose obj equals it is dropped, and
		// refreshExternalDependencies then rebuilds the external maps for the application.
		if (notification.getEventType() == Notification.REMOVE && EObject.class.isInstance(notification.getOldValue())) {
			EObject removedObject = EObject.class.cast(notification.getOldValue());
			logger.debug("removing " + notification.getOldValue().toString());
			removedObject.eAdapters().remove(removeListener);
			removedObject.eAdapters().remove(this);
			List<DerivedAttributesDependency> toBeRemoved = new ArrayList<>();
			// Key sets are copied to lists so that removing a key inside the loop does not disturb
			// the iteration over the keys.
			for (String appliKey : Collections.unmodifiableList(IterableExtensions.toList(externalAttributesDependencies.keySet()))) {
				EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> appliMap = externalAttributesDependencies
						.get(appliKey);
				for (String attributesKey : Collections.unmodifiableList(IterableExtensions.toList(appliMap.keySet()))) {
					EList<Pair<String, List<DerivedAttributesDependency>>> aList = appliMap.get(attributesKey);
					for (Pair<String, List<DerivedAttributesDependency>> attrPair : aList) {
						List<DerivedAttributesDependency> deps = attrPair.getValue();
						for (DerivedAttributesDependency dep : Collections.unmodifiableList(IterableExtensions.toList(deps))) {
							if (dep.obj.equals(removedObject)) {
								toBeRemoved.add(dep);
							}
						}
						for (DerivedAttributesDependency dep : toBeRemoved) {
							deps.remove(dep);
						}
						if (deps.size() < 1) {
							appliMap.removeKey(attributesKey);
						}

					}
				}
			}
			Application app = ComponentAPI.getApplication(component.eResource());
			DerivedAttributesNotifier.refreshExternalDependencies(app);
			return;
		}
		/*
		 * Only SET notifications are handled from here
		 */
		if (notification.getEventType() != Notification.SET) {
			return;
		}
		/**
		 * Ignore re-entrant notifications and notifications raised during validation
		 */
		if (beingNotified) {
			return;
		}

		if (DerivedAttributesNotifier.isBeingValidated()) {

			return;
		}
		// A SET that keeps an equal non-null value changes nothing, so nothing is propagated.
		if (notification.getNewValue() != null && notification.getOldValue() != null
				&& notification.getNewValue().equals(notification.getOldValue())) {
			return;
		}

		if (EObject.class.isInstance(notification.getNotifier()) == false) {
			return;
		}

		// Propagation needs an application that sits in a resource, since its resource path keys
		// all lookups.
		Application app = ComponentAPI.getApplication(component.eResource());
		if (app == null || app.eResource() == null) {
			return;
		}
		String appUri = app.eResource().getURI().path();
		try {
			// Set before any notification is fired below and reset in finally, even on early
			// return, so the SET notifications this method fires on its own object are not handled
			// again.
			beingNotified = true;

			// Works on the instance held by the editing domain under the same URI rather than on a
			// copy the domain may have replaced.
			component = refreshComponent(component);

			EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> pairs = getExternalAttributesDependencies(
					app);
			if (ENamedElement.class.isInstance(component)) {
				ENamedElement ne = ENamedElement.class.cast(component);

				debug("     - Feature changed: " + notification.getFeature().toString() + ne.toString());
			}
			// Converts the notification's feature id into the id used by the component's class,
			// then resolves the feature from the component's EClass.
			int modifiedAttribute = notification.getFeatureID(component.getClass());

			EStructuralFeature attr = component.eClass().getEStructuralFeature(modifiedAttribute);

			if (EAttribute.class.isInstance(attr) == false) {
				/**
				 * Ignore references modification, only attributes are handled
				 */
				return;
			}

			// Changes on objects that belong to no editing domain are not propagated.
			if (AdapterFactoryEditingDomain.getEditingDomainFor(notification.getNotifier()) == null) {
				return;
			}

			cachedValues.clear();

			EAttribute dependency = EAttribute.class.cast(attr);
			String componentUri = EcoreUtil.getURI(component).toString();

			// Built the same way as the keys written during analysis: the component URI, "/" and
			// the attribute name.
			URI dependencyUri = URI.createURI(componentUri + "/" + dependency.getName());
			List<AttributeDependency> derivedAttributes = getAttributeDependencies(appUri).get(dependencyUri);
			if (attr == null) {
				if (EAttribute.class.isInstance(component)) {
					attr = EAttribute.class.cast(component);
					dependency = EAttribute.class.cast(component);
					derivedAttributes = getAttributeDependencies(appUri).get(dependencyUri);
				}
			} else {

				if (EAttribute.class.isInstance(attr)) {
					dependency = EAttribute.class
							.cast(component.eClass().getEStructuralFeature(modifiedAttribute));
					dependencyUri = URI.createURI(componentUri + "/" + dependency.getName());
					derivedAttributes = getAttributeDependencies(appUri).get(dependencyUri);
				} else {
					logger.error(attr.getName() + "(" + attr.getClass().getName()
							+ ") is not authorized. Only EAttributes are authorized");
					return;
				}
			}

			if (derivedAttributes == null) {
				return;
			}

			/**
			 * Collect all the attributes depending, directly or not, on the changed one
			 */

			List<AttributeDependency> recursiveListOfDependencies = new ArrayList<>();
			// The list comes back with the farthest dependents first; see getRecursiveDependencies
			// for a worked chain.
			getRecursiveDependencies(appUri, dependencyUri, recursiveListOfDependencies);
			String depStringList = recursiveListOfDependencies.stream().map(it -> it.getName())
					.collect(Collectors.joining(", "));

			String spaces = "    ".repeat(indent);
			logger.debug(spaces + dependency.getName() + " has changed to " + notification.getNewValue()
					+ ", need to modify: " + depStringList);
			if (notification.getNewValue() != null && notification.getOldValue() != null
					&& notification.getNewValue().equals(notification.getOldValue())) {
				logger.error("Must not notify values if nothing changes: " + notification.getOldValue() + " -> "
						+ notification.getNewValue());
			}

			indent++;
			// Each derived attribute's current value is read through eGet and announced as a SET
			// with null as the old value. The model is not written, but adapters on the owner,
			// including other notifiers, treat it as a real change, so derived values propagate
			// further through them.
			for (AttributeDependency derivedAttribute : recursiveListOfDependencies) {

				Object currentValueOfDerivedAttribute = getCachedValue(derivedAttribute.owner,
						derivedAttribute.attribute, derivedAttribute.uri);

				spaces = "    ".repeat(indent);
				logger.debug(spaces + derivedAttribute.attribute.getName() + " set to " + currentValueOfDerivedAttribute);
				// ENotificationImpl needs an InternalEObject as notifier, hence the cast of the
				// owner.
				derivedAttribute.owner.eNotify(new ENotificationImpl(InternalEObject.class.cast(derivedAttribute.owner),
						Notification.SET, derivedAttribute.attribute, null, currentValueOfDerivedAttribute));

			}

			if (EObject.class.isInstance(notification.getNotifier())) {
				EObject obj = EObject.class.cast(notification.getNotifier());
				if (obj.eResource() != null) {
					String lastSegment = obj.eResource().getURI().lastSegment();
					// Candidate extensions are the root component's exported features plus the
					// package prefix of the changed object.
					Set<String> extensions = new HashSet<String>();
					EObject root = EcoreUtil.getRootContainer(component);
					if (Component.class.isInstance(root)) {
						Component rootComp = Component.class.cast(root);
						rootComp.getExportedFeatures().stream().forEach(it -> extensions.add(it));
					}
					extensions.add(obj.eClass().getEPackage().getNsPrefix());

					String needToModify = "";

					boolean notifyExternal = true;

					// When a configurator exists for the object's package prefix and an attribute
					// changed, external propagation only happens if the changed object's resource
					// has the same last segment as the configurator's. Example: a change in a.cfg
					// with the configurator in b.cfg is not propagated externally.
					Component relatedComponent = ComponentAPI.getConfigurator(obj,
							obj.eClass().getEPackage().getNsPrefix());
					if (relatedComponent != null) {

						if (EAttribute.class.isInstance(notification.getFeature())) {
							String configuratorLastSegment = EcoreUtil.getURI(relatedComponent).lastSegment();
							if (lastSegment.equals(configuratorLastSegment) == false) {
								/**
								 * The configurator is not in the same resource
								 */
								notifyExternal = false;
							}
						}
					}

					if (notifyExternal) {
						derivedAttributes = new ArrayList<>();
						List<DerivedAttributesDependency> recursiveListOfNamedDependencies = new ArrayList<>();
						// The collected external dependencies only feed the debug message; the
						// propagation below works from the derived attribute list.
						getExternalDependencies(appUri, dependencyUri, recursiveListOfNamedDependencies);
						String dependenciesStringList = recursiveListOfNamedDependencies.stream()
								.map(it -> EcoreUtil.getURI(it.obj) + "." + it.dependency.getName())
								.collect(Collectors.joining(", "));

						needToModify += dependenciesStringList;

						if (needToModify.isEmpty() == false) {
							debug("Need also to modify: " + needToModify + "");
						}

						for (AttributeDependency attributeDep : recursiveListOfDependencies) {

							// Every property path in the root component that ends with the derived
							// attribute's name is tried. Example: "/items[0]/speed" loses its
							// leading slash, giving the key "cfg|items[0]/speed" for extension
							// cfg.
							List<String> paths = getPropertyPath(getRootComponent(obj), attributeDep.attribute);
							for (String path : paths) {

								for (String extension : extensions) {

									String attributePath = path.substring(1);
									if (pairs != null) {

										EList<Pair<String, List<DerivedAttributesDependency>>> pairList = pairs
												.get(extension + "|" + attributePath);

										if (pairList != null) {
											for (Pair<String, List<DerivedAttributesDependency>> dependencies : pairList) {
												String key = dependencies.getKey();

												/**
												 * Here we have a list of external dependencies
												 * 
												 */

												URI uri = URI.createURI(key, true);
												// Each pair key is a component URI; pairs whose
												// object cannot be resolved in the application are
												// skipped.
												EObject newObj = ComponentAPI.getEObject(app, uri);
												if (newObj == null) {
													continue;
												}
												EObject newObjRoot = EcoreUtil.getRootContainer(newObj);
												String prefix = ComponentAPI.getPrefix(newObjRoot);
												EditingDomain editingDomain = ComponentAPI.getEditingDomain(prefix);

												// The domain is registered for the prefix even when
												// it is null; notifyExternalChanges then does
												// nothing unless ensureEditorIsActive managed to
												// push the values.
												ComponentAPI.addEditingDomain(prefix, editingDomain);

												boolean componentIsEnabled = ComponentAPI.isEnabled(newObjRoot);

												// Disabled destination components never receive the
												// change.
												if (componentIsEnabled) {
													/**
													 * Make sure the component editor is opened when no
													 * editing domain is available.
													 */
													if (editingDomain == null) {

														ensureEditorIsActive(app, newObj, attributeDep.owner, attributeDep.attribute, dependencies);
													}

													notifyExternalChanges(app, newObj, editingDomain, attributeDep.owner, attributeDep.attribute, dependencies);
												}
											}

											continue;
										} else {/*
													 * Sometimes attribute is precise (example:
													 * Application.Attribute:name changes must be
													 * renseigned in variable (example:
													 * Application.#Attribute:name ) If attribute is not
													 * knows, at least it is looking for the attribute
													 * name.
													 */

											int indexOfSlash = attributePath.replaceAll("Attribute:", "").lastIndexOf('/');
											String attrName = "";
											if (indexOfSlash > 0) {

												attrName = attributePath.substring(indexOfSlash + 1);

											} else {
												attrName = attributePath;
											}

											if (attrName.length() > 0) {

												pairList = pairs.get(extension + "|" + "Attribute:" + attrName);

												if (pairList != null) {
													for (Pair<String, List<DerivedAttributesDependency>> dependencies : pairList) {
														debug("Check attribute: " + attrName);
														String key = dependencies.getKey();

														URI uri = URI.createURI(key, true);
														EObject newObj = ComponentAPI.getEObject(app, uri);
														if (newObj == null) {
															continue;
														}
														// The attribute lookup is delegated to the API
														// registered under the name "AttributeAPI"; without
														// it this fallback does nothing.
														AttributeAPI api = (AttributeAPI) ExternalAPIFactory.INSTANCE
																.getAPI("AttributeAPI");
														if (api != null) {

															EObject newObjRoot = EcoreUtil.getRootContainer(newObj);
															boolean destinationComponentIsEnabled = ComponentAPI
																	.isEnabled(newObjRoot);
															boolean sourceComponentIsEnabled = ComponentAPI.isEnabled(root);
															// Both the source and the destination component must
															// be enabled for the value to cross between them.
															if (destinationComponentIsEnabled && sourceComponentIsEnabled) {

																String componentActualPlugin = root.eClass().getEPackage()
																		.getNsPrefix();
																EAttribute externalSourceAttribute = api.getAttribute(root,
																		componentActualPlugin, attrName);

																if (externalSourceAttribute == null) {
																	/**
																	 * The dependency is not an attribute, so not able to
																	 * find external route to propagate changes from one
																	 * component to another
																	 * 
																	 */
																	return;
																}

																String destinationPlugin = newObj.eClass().getEPackage()
																		.getNsPrefix();

																EAttribute externalDestinationAttribute = api.getAttribute(
																		newObj, destinationPlugin, attrName);
																if (externalDestinationAttribute == null) {
																	/**
																	 * The dependency is not an attribute, so not able to
																	 * find external route to propagate changes from one
																	 * component to another
																	 * 
																	 */
																	return;
																}

																String prefix = ComponentAPI.getPrefix(newObjRoot);
																EditingDomain editingDomain = ComponentAPI
																		.getEditingDomain(prefix);
																ComponentAPI.addEditingDomain(prefix, editingDomain);
																debug("Configurator " + prefix
																		+ (destinationComponentIsEnabled ? " is enabled"
																				: " is not enabled"));

																/**
																 * Make sure the component editor is opened when no
																 * editing domain is available, then fetch its
																 * editing domain.
																 */
																if (editingDomain == null) {

																	ensureEditorIsActive(app, newObj,
																			attributeDep.owner, attributeDep.attribute, dependencies);
																	// The domain is fetched again because opening the
																	// editor may have created it.
																	editingDomain = ComponentAPI.getEditingDomain(prefix);
																}

																URI newObjUri = URI.createURI(EcoreUtil
																		.getURI(attributeDep.owner).toString() + "/"
																		+ externalSourceAttribute.getName());
																Object currentValueOfExternal = getCachedValue(component,
																		externalSourceAttribute, newObjUri);

																currentValueOfExternal = getCachedValue(attributeDep.owner,
																		attributeDep.attribute, newObjUri);

																// Every dependency in the pair receives the derived
																// attribute's current value, converted through the
																// string form of its own data type.
																notifyExternalChanges(app, newObj, editingDomain,
																		externalDestinationAttribute, dependencies,
																		currentValueOfExternal);

															}

														}
													}
												}

											}

										}

									}
								}
							}
						}
					}
				}

			}

			indent--;

		} finally {

			beingNotified = false;
		}

	}

	/**
	 * Opens and focuses the target file's default editor only when isEditorPresentForObject finds
	 * one, matching open editors by input and id. The push of values then runs inside a workspace
	 * runnable, using the editing domain fetched after the editor opened.
	 */
	private void ensureEditorIsActive(Application app, EObject newObj, EObject owner, EAttribute eAttribute,
			Pair<String, List<DerivedAttributesDependency>> dependencies) {
		// The target file is located from the root's resource URI, and the default editor is
		// chosen by that file's last segment.
		EObject newObjRoot = EcoreUtil.getRootContainer(newObj);
		String prefix = ComponentAPI.getPrefix(newObjRoot);
		IFile file = Utils.getFileFromResource(newObjRoot.eResource().getURI());

		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
			if (page != null) {
				if (isEditorPresentForObject(newObj, prefix)) {

					String editorId = workbench.getEditorRegistry()
							.getDefaultEditor(newObjRoot.eResource().getURI().lastSegment()).getId();

					try {
						// Open the editor, matching existing editors by input and id
						IEditorPart editor = page.openEditor(new FileEditorInput(file), editorId, true /* activate */,
								IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID);

						editor.setFocus(); // Set focus to the editor

						try {
							// IWorkspace.run performs the push as one workspace operation, so
							// resource change events are batched until it ends.
							ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
								@Override
								public void run(IProgressMonitor monitor) throws CoreException {
									/**
									 * Propagate the changes through the editing domain of the opened editor.
									 */
									EditingDomain editingDomain = ComponentAPI.getEditingDomain(prefix);
									notifyExternalChanges(app, newObj, editingDomain, owner, eAttribute, dependencies);

								}
							}, new NullProgressMonitor());
						} catch (CoreException e) {
							// Failures are only printed; the caller still goes on to its own push,
							// which does nothing if no editing domain exists.
							e.printStackTrace();
						}

					} catch (PartInitException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * For each dependency in the pair, sets the dependency's attribute on its object to the
	 * current value of eAttribute on owner, converted through the target data type's string form.
	 * Example: an int 42 becomes "42", and a String target then receives "42". Commands are
	 * gathered first and executed one by one afterwards, so each is a separate step on the command
	 * stack.
	 */
	private void notifyExternalChanges(Application app, EObject newObj, EditingDomain editingDomain, EObject owner, EAttribute eAttribute,
			Pair<String, List<DerivedAttributesDependency>> dependencies) {
		List<Command> commands = new ArrayList<Command>();
		if (editingDomain == null) {
			return;
		}

		List<DerivedAttributesDependency> dependencyList = dependencies.getValue();
		Iterator<DerivedAttributesDependency> depIterator = dependencyList.iterator();
		while (depIterator.hasNext()) {

			DerivedAttributesDependency dep = depIterator.next();
			// dep.obj is read only after dep.refreshComponent has run with the application and
			// this domain.
			dep.refreshComponent(app, editingDomain);

			EObject obj = dep.obj;
			EAttribute attr = dep.dependency;

			URI objUri = URI.createURI(EcoreUtil.getURI(obj).toString() + "/" + attr.getName());
			// objUri only names the cache entry; the value always comes from owner and eAttribute,
			// so every dependency in the pair receives the same value.
			Object currentValueOfDerivedAttribute = getCachedValue(owner, eAttribute, objUri);

			/**
			 * To change the property, we set a SetCommand to the editing domain
			 */
			EAttribute property = attr;
			if (property != null) {
				EClassifier eClassifier = property.getEType();
				if (eClassifier instanceof EDataType) {

					EDataType eDataType = (EDataType) eClassifier;
					EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();

					Object newValue = eFactory.createFromString(eDataType,
							currentValueOfDerivedAttribute == null ? null : currentValueOfDerivedAttribute.toString());

					Command command = SetCommand.create(editingDomain, obj, property, newValue);
					commands.add(command);
				} else {
					logger.error("wrong type for '" + property.getName() + "'");
				}

			}

		}

		for (Command command : commands) {
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * Same as the overload above, except that the caller supplies the value instead of it being
	 * read from an owner attribute.
	 */
	private void notifyExternalChanges(Application app, EObject newObj, EditingDomain editingDomain, EAttribute eAttribute,
			Pair<String, List<DerivedAttributesDependency>> dependencies, Object value) {
		List<Command> commands = new ArrayList<Command>();
		if (editingDomain == null) {
			return;
		}

		List<DerivedAttributesDependency> dependencyList = dependencies.getValue();
		Iterator<DerivedAttributesDependency> depIterator = dependencyList.iterator();
		while (depIterator.hasNext()) {

			DerivedAttributesDependency dep = depIterator.next();
			dep.refreshComponent(app, editingDomain);

			EObject obj = dep.obj;
			EAttribute attr = dep.dependency;

			EAttribute property = attr;
			if (property != null) {
				EClassifier eClassifier = property.getEType();
				if (eClassifier instanceof EDataType) {

					EDataType eDataType = (EDataType) eClassifier;
					EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();

					// A null value is passed to the factory as a null literal instead of the text
					// "null".
					Object newValue = eFactory.createFromString(eDataType, value == null ? null : value.toString());


					Command command = SetCommand.create(editingDomain, obj, property, newValue);
					commands.add(command);
				} else {
					logger.error("wrong type for '" + property.getName() + "'");
				}

			}

		}

		for (Command command : commands) {
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * Outside JUnit runs, when an editing domain exists for obj, returns whatever object that
	 * domain holds under obj's URI; otherwise returns obj as given.
	 */
	private EObject refreshComponent(EObject obj) {
		/**
		 * In case of JUnit test we cannot rely on the EditingDomain
		 */

		if (isJUnitTest() == false) {
			EditingDomain editingDomain = ComponentAPI.getEditingDomain(obj);
			if (editingDomain != null) {

				URI objUri = EcoreUtil.getURI(obj);

				/**
				 * Refresh the object to avoid to act on a destroyed object
				 */
				EObject newObj = ComponentAPI.getEObjectFromEditingDomain(editingDomain, objUri);
				obj = newObj;
			}
		}
		return obj;
	}

	/**
	 * True when any frame on the current thread belongs to a class whose name starts with
	 * "org.junit.", so it only detects calls made beneath a JUnit runner on this thread.
	 */
	public static boolean isJUnitTest() {
		for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
			if (element.getClassName().startsWith("org.junit.")) {
				return true;
			}
		}
		return false;
	}


	/**
	 * The returned value always comes from obj.eGet with proxy resolution; objUri is used only as
	 * the key written into cachedValues.
	 */
	private Object getCachedValue(EObject obj, EStructuralFeature attr, URI objUri) {
		Object value = null;

		if (value == null) {
			Object newVal = obj.eGet(attr, true);
			cachedValues.put(objUri, value);
			value = newVal;
		}
		return value;
	}

	/**
	 * Collects recursively the attribute dependencies of the attribute identified by
	 * sourceUri into deps.
	 */
	public void getRecursiveDependencies(String appUri, URI sourceUri, List<AttributeDependency> deps) {
		// Walks the attribute graph depth-first. Example: a change of a refreshes b and a change
		// of b refreshes c; starting from a, b is added, c is added and moved to the end, then b
		// is moved to the end, giving [c, b]. An entry already in deps is not followed again, so
		// cycles end.
		List<AttributeDependency> dependencyList = getAttributeDependencies(appUri).get(sourceUri);

		/**
		 * Do not allow self dependency, this could lead to an infinite loop
		 */
		if (dependencyList != null) {
			// Iterates a copy so entries can be removed from the stored list inside the loop.
			UnmodifiableIterator<AttributeDependency> iterator = ImmutableList.copyOf(dependencyList).iterator();
			while (iterator.hasNext()) {
				AttributeDependency d = iterator.next();
				if (d.uri == sourceUri) {
					dependencyList.remove(d);
				}

			}
		}

		if (dependencyList != null) {
			// Copied because a deeper call that reaches the same key may remove entries from this
			// very list.
			List<AttributeDependency> cloneDeps = ImmutableList.copyOf(dependencyList);
			for (AttributeDependency dep : cloneDeps) {

				// Equality here is the same attribute instance, an equal URI and the same owner
				// instance.
				if (contains(deps, dep) == false) {

					// Listed while its own dependencies are collected, so a cycle stops here; then
					// moved behind them, so the farthest comes first.
					deps.add(dep);
					getRecursiveDependencies(appUri, dep.uri, deps);
					deps.remove(dep);
					deps.add(dep);
				}
			}
		}
	}

	/**
	 * Attribute and owner are compared by identity and the URI by equals.
	 */
	private boolean contains(List<AttributeDependency> deps, AttributeDependency dep) {
		boolean found = false;
		for (AttributeDependency d : deps) {
			if (d.attribute == dep.attribute && d.uri.equals(dep.uri)
					&& d.owner == dep.owner) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Matches on URI alone; getRecursiveExternalDependencies uses it to detect an entry that
	 * points back at its own key.
	 */
	private boolean contains(List<AttributeDependency> deps, URI uri) {
		boolean found = false;
		for (AttributeDependency d : deps) {
			if (d.uri.equals(uri)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Matches attribute identity and URI equality, ignoring the owner, so an entry whose owner was
	 * replaced still counts as present.
	 */
	private boolean contains(List<AttributeDependency> deps, EAttribute dep, URI uri) {
		boolean found = false;
		for (AttributeDependency d : deps) {
			if (d.attribute == dep && d.uri.equals(uri)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Same match as the three-argument contains, but returns the entry so its owner can be updated
	 * in place.
	 */
	private AttributeDependency getAttributeDependency(List<AttributeDependency> deps, EAttribute dep, URI uri) {
		AttributeDependency found = null;
		for (AttributeDependency d : deps) {
			if (d.attribute == dep && d.uri.equals(uri)) {
				found = d;
				break;
			}
		}
		return found;
	}

	/**
	 * Does nothing when any entry under sourceUri points back at sourceUri; the external
	 * annotation analysis stores exactly such entries, so keys filled only by it yield nothing
	 * here. Otherwise each entry's own dependents are collected first and the entry is appended
	 * after them.
	 */
	public void getRecursiveExternalDependencies(String appUri, URI sourceUri, List<AttributeDependency> deps) {
		List<AttributeDependency> dependencyList = getAttributeDependencies(appUri).get(sourceUri);

		/**
		 * Do not allow self dependency, this could lead to an infinite loop
		 */
		if (dependencyList != null && contains(dependencyList, sourceUri) == false) {

			for (AttributeDependency dep : dependencyList) {

				getRecursiveDependencies(appUri, dep.uri, deps);
				if (deps.contains(dep) == false) {
					deps.add(dep);
				}

			}
		}
	}

	/**
	 * Fills normalDeps with the attribute dependents, then gathers external dependencies from
	 * them; synchronized on this, so it serialises only concurrent calls on the same notifier.
	 */
	public void getExternalDependencies(String appUri, URI sourceUri, List<DerivedAttributesDependency> deps) {
		List<AttributeDependency> normalDeps = new ArrayList<>();
		synchronized (this) {
			getRecursiveExternalDependencies(appUri, sourceUri, normalDeps);
			getExternalDependencies(appUri, sourceUri, deps, normalDeps);
		}

	}

	/**
	 * First walks attribute dependents depth-first into normalDeps, then for each of them looks up
	 * external pairs by attribute name under every extension. Example: a dependent named speed
	 * with extension cfg tries "cfg|speed" and then "cfg|Attribute:speed". Each new external
	 * dependency is added to deps and followed from its URI.
	 */
	private void getExternalDependencies(String appUri, URI sourceUri, List<DerivedAttributesDependency> deps,
			List<AttributeDependency> normalDeps) {

		List<AttributeDependency> dependencyList = getAttributeDependencies(appUri).get(sourceUri);
		if (dependencyList != null) {

			for (AttributeDependency dep : dependencyList) {
				if (normalDeps.contains(dep) == false) {
					normalDeps.add(dep);
					getExternalDependencies(appUri, dep.uri, deps, normalDeps);
				}

			}
		}
		// A snapshot is iterated because the recursive calls below keep adding to normalDeps.
		List<AttributeDependency> newDeps = ImmutableList.copyOf(normalDeps);

		for (AttributeDependency d : newDeps) {
			String attrUri = d.attribute.getName();

			// Extensions are the root component's exported features plus the component's own
			// package prefix, rebuilt for each dependent.
			Set<String> extensions = new HashSet<String>();
			EObject root = EcoreUtil.getRootContainer(component);
			if (Component.class.isInstance(root)) {
				Component rootComp = Component.class.cast(root);
				rootComp.getExportedFeatures().stream().forEach(it -> extensions.add(it));
			}
			Application app = ComponentAPI.getApplication(component.eResource());
			EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> pairs = getExternalAttributesDependencies(
					app);

			if (pairs != null) {
				extensions.add(component.eClass().getEPackage().getNsPrefix());
				for (String ext : extensions) {

					EList<Pair<String, List<DerivedAttributesDependency>>> pairList = pairs.get(ext + "|" + attrUri);

					if (pairList != null) {
						for (Pair<String, List<DerivedAttributesDependency>> pair : pairList) {
							List<DerivedAttributesDependency> dependencyNameList = pair.getValue();
							if (dependencyNameList != null) {
								for (DerivedAttributesDependency dep : dependencyNameList) {

									/**
									 * Check if the deps already contains them. This is important to protect from
									 * recursion
									 */
									if (deps.contains(dep) == false && contains(normalDeps, dep.dependency, dep.uri) == false) {

										deps.add(dep);
										getExternalDependencies(appUri, dep.uri, deps, normalDeps);
									}
								}
							}
						}

					} else {

						pairList = pairs.get(ext + "|" + "Attribute:" + attrUri);

						if (pairList != null) {
							for (Pair<String, List<DerivedAttributesDependency>> pair : pairList) {
								List<DerivedAttributesDependency> dependencyNameList = pair.getValue();
								if (dependencyNameList != null) {
									for (DerivedAttributesDependency dep : dependencyNameList) {

										/**
										 * Check if the deps already contains them. This is important to protect from
										 * recursion
										 */
										if (deps.contains(dep) == false
												&& contains(normalDeps, dep.dependency, dep.uri) == false) {
											deps.add(dep);
											getExternalDependencies(appUri, dep.uri, deps, normalDeps);
										}
									}
								}
							}

						}
					}
				}
			}
		}

		/**
		 * Keep every collected dependency in normalDeps
		 */
		for (AttributeDependency normalDep : newDeps) {
			if (normalDeps.contains(normalDep) == false) {
				normalDeps.add(normalDep);
			}

		}
	}

	/**
	 * Example: "speed" becomes "Speed". Null and empty input come back unchanged, and the English
	 * locale keeps the result independent of the default locale.
	 */
	public static String capitalize(String word) {
		if (word == null || word.isEmpty()) {
			return word;
		}
		return word.substring(0, 1).toUpperCase(Locale.ENGLISH) + word.substring(1);
	}

	/**
	 * Paths are searched from the nearest Component containing obj, or obj itself, and kept when
	 * their text ends with the attribute name.
	 */
	public List<String> getPropertyPath(EObject obj, EAttribute targetAttribute) {
		return findMatchingPaths(getRootComponent(obj), targetAttribute.getName());
	}

	/**
	 * Stops at the first Component found going up, starting with the object itself, so nested
	 * components return the innermost one; null when none is found.
	 */
	private static Component getRootComponent(EObject eObject) {
		while (eObject != null && Component.class.isInstance(eObject) == false) {
			eObject = eObject.eContainer();
		}
		if (Component.class.isInstance(eObject)) {
			return Component.class.cast(eObject);
		}
		return null;
	}

	private List<String> findMatchingPaths(EObject eObject, String attributeName) {
		List<String> paths = findAllPaths(eObject, "");
		return paths.stream().filter(it -> it.endsWith(attributeName)).collect(Collectors.toList());
	}

	/**
	 * Builds a path for every leaf value reachable through the object's features, recursing into
	 * EObject values. Example: a component with attribute speed and a list items of two objects
	 * with attribute name gives "/speed", "/items[0]/name" and "/items[1]/name". A null single
	 * value is a leaf, and an empty list adds no path for its feature.
	 */
	private List<String> findAllPaths(EObject eObject, String path) {
		List<String> res = new ArrayList<String>();
		if (eObject == null) {
			return res;
		}

		for (EStructuralFeature feature : eObject.eClass().getEAllStructuralFeatures()) {
			URI objUri = URI.createURI(EcoreUtil.getURI(eObject).toString() + "/" + feature.getName());

			Object value = getCachedValue(eObject, feature, objUri);

			if (value instanceof EObject) {

				List<String> subObjects = findAllPaths((EObject) value, path + "/" + feature.getName());
				for (String subPath : subObjects) {
					res.add(subPath);
				}
			} else if (value instanceof EList<?>) {

				EList<?> list = (EList<?>) value;
				for (int i = 0; i < list.size(); i++) {
					Object item = list.get(i);
					if (item instanceof EObject) {
						List<String> subObjects = findAllPaths((EObject) item,
								path + "/" + feature.getName() + "[" + i + "]");
						for (String subPath : subObjects) {
							res.add(subPath);
						}

					} else {

						res.add(path + "/" + feature.getName() + "[" + i + "]");
					}
				}
			} else {
				res.add(path + "/" + feature.getName());
			}
		}

		return res;
	}

	/**
	 * Indents by four spaces per level of the shared indent counter.
	 */
	private void debug(String message) {
		logger.debug("    ".repeat(indent) + message);
	}

	/**
	 * Serialised per application object. Stored external dependencies are retargeted first; then
	 * every enabled component reference is resolved as "/project/uri" in the workspace and its
	 * existing notifier analysed again. analyzeDependencies returns at once for notifiers already
	 * analysed, so mainly the external analysis runs again.
	 */
	public static void refreshExternalDependencies(Application app) {
		if (app == null) {
			return;
		}

		synchronized (app) {
			/**
			 * Refresh the cached dependencies, resources and objects instead of clearing
			 * the cache, then analyse again every enabled component.
			 */

			refreshDependencies(app);

			String appUri = app.eResource().getURI().path();
			EList<ComponentReference> components = app.getComponents();
			IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
			IProject project = appFile.getProject();
			for (ComponentReference c : components.stream().filter(it -> it.isEnabled())
					.collect(Collectors.toList())) {
				String name = "/" + project.getName() + "/" + c.getUri();
				URI objectUri = URI.createPlatformResourceURI(name, true);
				EObject comp = ComponentAPI.getEObject(app, objectUri.appendFragment(""));
				if (comp != null) {

					DerivedAttributesNotifier notifier = getDerivedAttributesNotifier(appUri)
							.get(EcoreUtil.getURI(comp).toString());
					if (notifier != null) {
						notifier.analyzeDependencies(comp);
						notifier.analyzeExternalDependencies(comp);
					}
				}
			}
		}
	}

	/**
	 * Lazily creates and stores the inner map, so callers can always put into the result.
	 */
	private static EMap<String, DerivedAttributesNotifier> getDerivedAttributesNotifier(String appUri) {

		EMap<String, DerivedAttributesNotifier> appDependencies = derivedAttributesNotifier.get(appUri);
		if (appDependencies == null) {
			appDependencies = new BasicEMap<String, DerivedAttributesNotifier>();
			derivedAttributesNotifier.put(appUri, appDependencies);
		}
		return appDependencies;
	}

	/**
	 * Same lazy creation as above, for the attribute dependency map of one application.
	 */
	private static EMap<URI, List<AttributeDependency>> getAttributeDependencies(String appUri) {

		EMap<URI, List<AttributeDependency>> attrDependencies = attributeDependencies.get(appUri);
		if (attrDependencies == null) {
			attrDependencies = new BasicEMap<URI, List<AttributeDependency>>();
			attributeDependencies.put(appUri, attrDependencies);
		}
		return attrDependencies;
	}

	/**
	 * Stores the map under the application's resource path, replacing any previous map for it.
	 */
	private void addApplicationDependencies(Application app,
			EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> pairs) {
		externalAttributesDependencies.put(app.eResource().getURI().path(), pairs);
	}

	/**
	 * Never returns null: a missing map is created and stored on first access.
	 */
	private static EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> getExternalAttributesDependencies(
			Application app) {
		String appUri = app.eResource().getURI().path();
		EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> extDependencies = externalAttributesDependencies
				.get(appUri);
		if (extDependencies == null) {
			extDependencies = new BasicEMap<>();
			externalAttributesDependencies.put(appUri, extDependencies);

		}

		return extDependencies;
	}

	/**
	 * Re-targets stored external dependencies after component files change. Matching uses the text
	 * after the first '.' of the path. Example: "/p/a.ext" gives the key "ext", so a stored
	 * resource whose URI also ends in ".ext" is mapped to the currently enabled file. A pair with
	 * no match is left out of its key's list.
	 */
	private static void refreshDependencies(Application app) {

		EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> pairs = getExternalAttributesDependencies(
				app);

		List<Resource> resourcesToBeRemoved = new ArrayList<>();

		// Maps the text after the first '.' of each enabled component's path to its platform
		// resource URI; a later component with the same suffix replaces an earlier one.
		EMap<String, String> uriMap = new BasicEMap<>();

		EList<ComponentReference> components = app.getComponents();
		IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
		IProject project = appFile.getProject();
		for (ComponentReference c : components.stream().filter(it -> it.isEnabled()).collect(Collectors.toList())) {
			String name = "/" + project.getName() + "/" + c.getUri();
			URI objectUri = URI.createPlatformResourceURI(name, true);
			EObject comp = ComponentAPI.getEObject(app, objectUri.appendFragment(""));

			if (c.isEnabled() == false) {
				resourcesToBeRemoved.add(comp.eResource());
			} else {

				String suffix = name.substring(name.indexOf('.') + 1);
				uriMap.put(suffix, objectUri.toString());
			}
		}

		for (String key : pairs.keySet()) {

			System.out.println("Refreshing dependencies of " + key);
			EList<Pair<String, List<DerivedAttributesDependency>>> list = pairs.get(key);

			if (list != null) {
				EList<Pair<String, List<DerivedAttributesDependency>>> lists = new BasicEList<Pair<String, List<DerivedAttributesDependency>>>();
				for (Pair<String, List<DerivedAttributesDependency>> p : list) {
					boolean retargeted = true;

					List<DerivedAttributesDependency> dependencies = p.getValue();
					if (dependencies != null) {
						for (DerivedAttributesDependency depAttr : dependencies) {
							if (resourcesToBeRemoved.contains(depAttr.resource)) {
								System.out.println("Remove resource: " + depAttr.resource.getURI().toString());
							}
							// The stored resource URI is reduced to the text after its first '.'
							// and looked up in uriMap to find the file that now carries that
							// suffix.
							String oldDepAttrUri = depAttr.resource.getURI().toString();

							String oldSuffix = oldDepAttrUri.substring(oldDepAttrUri.indexOf('.') + 1);

							String oldResourceName = depAttr.resource.getURI().toString();
							String newResourceName = uriMap.get(oldSuffix);
							if (newResourceName != null) {
								// The old resource URI text is replaced inside the dependency URI,
								// keeping its fragment, and the result is resolved; on success
								// obj, resource and uri are moved to the new object.
								String newUri = depAttr.uri.toString().replace(oldResourceName, newResourceName);

								URI newDepAttrUri = URI.createURI(newUri, true);
								EObject newObj = ComponentAPI.getEObject(app, newDepAttrUri);
								if (newObj != null) {

									Resource newResource = newObj.eResource();
									System.out.println("      " + depAttr.dependency.getName());
									System.out.println("      " + depAttr.resource.getURI().toString() + " -> "
											+ newResource.getURI().toString());
									System.out.println("      " + "" + depAttr.uri + " -> "
											+ EcoreUtil.getURI(newObj));
									depAttr.obj = newObj;
									depAttr.resource = newResource;
									depAttr.uri = EcoreUtil.getURI(newObj);
								} else {
									// the component is not enabled, or not properly analyzed

									retargeted = false;
								}
							} else {
								// A single dependency that cannot be retargeted marks the whole
								// pair, which is then left out of the rebuilt list.
								retargeted = false;
							}

						}

						String oldKey = p.getKey();

						// Regex pattern, capture the string before '#'
				        Pattern pattern = Pattern.compile("^([^.]+\\.[^.]+)#.*$");
				        Matcher matcher = pattern.matcher(oldKey);

				        if (matcher.find()) {
				            // Extract the part before '#' which is a pattern like 'x.x'
				            String oldUri = matcher.group(1);

							String oldSuffix = oldUri.substring(oldUri.indexOf('.') + 1);
							String newUri = uriMap.get(oldSuffix);
							if (newUri != null && retargeted) {

								String newKey = oldKey.replace(oldUri, newUri);
								System.out.println(oldKey + " replaced by " + newKey);

								Pair<String, List<DerivedAttributesDependency>> newDependencies = Pair.of(newKey,
										p.getValue());
								lists.add(newDependencies);
							}

				        }

					}

				}
				// The list under this key holds the renamed pairs; the component of a pair left out
				// is not enabled, or not properly analyzed.
				pairs.put(key, lists);
			}
		}

	}

	/**
	 * Looks for an editor whose id is the default editor for the object's file and whose editing
	 * domain's first resource URI equals prefix as text. getEditor(true) restores editors not yet
	 * materialised.
	 */
	public boolean isEditorPresentForObject(EObject obj, String prefix) {
		String editorId = PlatformUI.getWorkbench().getEditorRegistry()
				.getDefaultEditor(obj.eResource().getURI().lastSegment()).getId();
		IEditorReference[] editors = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getEditorReferences();

		for (IEditorReference editorRef : editors) {
			IEditorPart editor = editorRef.getEditor(true);

			EditingDomain adapter = editor.getAdapter(EditingDomain.class);
			if (adapter != null) {
				String editorUri = adapter.getResourceSet().getResources().get(0).getURI().toString();
				if (editorUri.equals(prefix) && editorRef.getId().equals(editorId)) {

					return true;
				}
			}

		}
		return false;

	}

	/**
	 * After this, notifyChanged and analyzeDependencies do nothing. The notifier leaves the static
	 * set, through its remove listener, and stays in the per-application map.
	 */
	public void dispose() {
		component.eAdapters().remove(this);
		component.eAdapters().remove(removeListener);

		// Set after the adapters are removed; the notifier stays in derivedAttributesNotifier
		// until a new notifier for the same URI replaces it.
		disposed = true;
		instancesNb--;
	}

	/**
	 * Targets the notifiers of the given object and every notifier whose component has left its
	 * resource.
	 */
	public static void remove(EObject type) {
		logger.debug("Notifiers Before: " + notifiers.size());
		/**
		 * Remove the notifiers of the given object and those whose component has no
		 * resource anymore
		 */
		List<DerivedAttributesNotifier> toBeRemoved = new ArrayList<>();
		// Candidates are collected first and removed afterwards, since dispose detaches the remove
		// listener, which also takes notifiers out of this set and would break an iterator over
		// it.
		for (DerivedAttributesNotifier n : notifiers) {
			if (n.component.eResource() != null) {
				if (type.equals(n.component) == false) {
					continue;
				}
			}
			toBeRemoved.add(n);
		}
		synchronized (notifiers) {

			for (DerivedAttributesNotifier n : toBeRemoved) {
				notifiers.remove(n);
				n.dispose();
			}
			logger.debug("Notifiers After: " + notifiers.size());
		}
	}

	/**
	 * Serialised per component. Empties attributeDependencies for every application, refreshes the
	 * component's application, then rebuilds the notifier for the component, which rebuilds those
	 * of all its descendants. The component must belong to an application in a resource.
	 */
	public static void resetConfigurator(EObject component) {
		if (component == null) {
			return;
		}
		synchronized (component) {
			Application app = ComponentAPI.getApplication(component.eResource());
			String appUri = app.eResource().getURI().path();
			// Clears the map of every application, not only this one; other applications' entries
			// are rebuilt only when their notifiers are analysed again.
			attributeDependencies.clear();
			ComponentAPI.refreshApplication(app);
			getDerivedAttributesNotifier(appUri, component);
		}
	}

	/**
	 * Drops the external dependency maps of every application; the next access recreates an empty
	 * map per application.
	 */
	public static void clearExternalAttributes() {
		externalAttributesDependencies.clear();
	}

	/**
	 * Prints each application, its external attribute keys and, one tab deeper, every component
	 * pair with its dependencies to standard output; the local indent hides the static field.
	 */
	public static void displayCaches() {
		int indent = 1;
		for (String app : externalAttributesDependencies.keySet()) {
			System.out.println("\t".repeat(indent) + "Application: " + app);
			EMap<String, EList<Pair<String, List<DerivedAttributesDependency>>>> externalAttrs = externalAttributesDependencies
					.get(app);

			for (String extAttr : externalAttrs.keySet()) {
				System.out.println("\t".repeat(indent) + "External attribute: " + extAttr);

				EList<Pair<String, List<DerivedAttributesDependency>>> dependencies = externalAttrs.get(extAttr);
				indent++;
				for (Pair<String, List<DerivedAttributesDependency>> dep : dependencies) {
					System.out.println("\t".repeat(indent) + dep.getKey());
					for (DerivedAttributesDependency d : dep.getValue()) {
						System.out.println("\t".repeat(indent) + "attribute: " + d.dependency.getName() + "uri: "
								+ d.uri);

					}

				}
				indent--;
			}

		}
	}
}
