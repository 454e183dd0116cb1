/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources): an empty type that JDT
 * links against when the code generator runs.
 */
package org.eclipse.core.resources;

public interface ISaveParticipant {
}
