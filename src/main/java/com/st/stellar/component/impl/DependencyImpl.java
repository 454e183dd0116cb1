/*
 * Keeps one attribute of a destination object in step with one attribute of a component. The
 * constructor attaches an EMF adapter to the component. When that attribute is set and
 * ComponentAPI reports the destination enabled, the new value is converted to the destination
 * attribute's data type and applied through a SetCommand on the destination's editing domain
 * command stack. dispose detaches the adapter, which is what stops the syncing.
 */
package com.st.stellar.component.impl;

import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.Component;
import com.st.stellar.component.Dependency;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class DependencyImpl implements Dependency {
	
    /**
     * Set back to null by dispose, so a second dispose call does nothing.
     */
    Adapter adapter = null;
	Component component;
	
	public DependencyImpl(final EObject destinationObject, 
			final EAttribute destinationAttr, Component component, final EAttribute expectedAttr) {
		
		this.component = component;
		
		adapter = new AdapterImpl() {

	    	@Override
	    	public void notifyChanged(Notification msg) {
	    		
	    		// Only SET notifications are acted on; adds, removes and other event types fall
	    		// through to default and are ignored.
	    		switch (msg.getEventType()) {

	        		case Notification.SET:
	        		
	        			if (EAttribute.class.isInstance(msg.getFeature())) {
	        				
	        				EAttribute changedAttr = EAttribute.class.cast(msg.getFeature()); 
	        				
	        				// An identity comparison, so only the exact EAttribute instance passed
	        				// as expectedAttr triggers a copy.
	        				if (changedAttr == expectedAttr) {
	            			
	        					// The enabled state is read at the moment of each change, not at
	        					// construction, so disabling the destination pauses syncing
	        					// without disposing.
	        					if (ComponentAPI.isEnabled(destinationObject)) {
	        						
	        					System.out.println("need to change " + destinationAttr.getName() + " to " + msg.getNewValue());
	        					
	        						notifyExternalChanges(destinationObject, destinationAttr,  msg.getNewValue());
	        					}
	        				}
	        			}
	        			break;
	        			
	        		default :
	        			break;
	    		}
	    	}
		};
		
		// From here on the adapter fires on every change of the component until dispose removes
		// it.
		component.eAdapters().add(adapter);

	}
	
	@Override
	public void dispose() {
		
		if (adapter != null) {
			component.eAdapters().remove(adapter);
			adapter = null;
		}
	}
	
	private void notifyExternalChanges(EObject obj, EAttribute eAttribute, Object value) {

	
		EditingDomain editingDomain = ComponentAPI.getEditingDomain(obj);
		
    	List<Command> commands = new ArrayList<Command>();

    		if (editingDomain != null) {
    			
    			EClassifier eClassifier = eAttribute.getEType();
    			
    			// Attributes whose type is not a data type produce no command, so nothing is
    			// executed for them.
    			if (eClassifier instanceof EDataType) {
    				
    				EDataType eDataType = (EDataType) eClassifier;
    				
    				EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();
    				// The value goes through its string form and is parsed by the destination
    				// type's factory, so the two attributes may differ in type. For example, an
    				// Integer 5 becomes "5" and is then parsed as the destination type; null stays
    				// null.
    				Object newValue = eFactory.createFromString(eDataType, value == null ? null : value.toString());
    				
    				Command command = SetCommand.create(editingDomain, obj, eAttribute, newValue);
    				
    				commands.add(command);
    			}
    		}

     	// The list is non-empty only when editingDomain was found, so this dereference is reached
     	// only with a non-null domain.
     	for (Command command : commands) {

    		editingDomain.getCommandStack().execute(command);
    	}
  	}
}
