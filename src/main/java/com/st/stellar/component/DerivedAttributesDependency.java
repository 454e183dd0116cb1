package com.st.stellar.component;

import com.st.stellar.component.API.ComponentAPI;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Extension class
 *
 * This class is for internal use. 
 * 
 *
 */
public class DerivedAttributesDependency implements Comparable<EAttribute> {

    public URI uri;
    public EAttribute dependency;
    
    /* Must be updated with 'refreshComponent' */
    public Resource resource; 
    public EObject obj;
    
    DerivedAttributesDependency(EObject obj, EAttribute dep){
        this.obj=obj;
        // Captured once here. refreshComponent never updates it, and its lookup uses the live
        // object's URI instead.
        this.uri = URI.createURI(EcoreUtil.getURI(obj).toString());
        this.dependency = dep;
        this.resource = obj.eResource();
    }

    /**
     * Returns 0 only when dependency equals t and 1 otherwise, so it gives equality but no
     * ordering.
     */
    @Override
    public int compareTo(EAttribute t) { 
         boolean res = dependency.equals(t);
         return (res)? 0 : 1;
    }
    
    private boolean idMatches(EObject comp, final String compId){
        final String newPrefix = ComponentAPI.getPrefix(comp);
        return (newPrefix.equals(compId));        
     }
    
    /*
     * Looks up the object with the same URI in the editing domain and, if its prefix
     * still matches, replaces the cached object and its resource with the new instance.
     */
    public void refreshComponent(Application app, EditingDomain editingDomain) {
        // With a null app nothing is refreshed.
        if (app != null) { 
           String oldPrefix =  ComponentAPI.getPrefix(obj);           
           EObject newObj = ComponentAPI.getEObjectFromEditingDomain(editingDomain, EcoreUtil.getURI(obj));
           // If the prefix differs, the old object and resource are kept.
           if(idMatches(newObj, oldPrefix)){
               obj = newObj;
               resource = obj.eResource();
           }
        }        
     }
    
}
