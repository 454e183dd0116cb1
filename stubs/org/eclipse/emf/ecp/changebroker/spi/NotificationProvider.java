/*
 * Stand-in for the EMF Client Platform change broker (org.eclipse.emf.ecp.changebroker), which no
 * registry serves: a source of notifications that keeps the receivers handed to it.
 */
package org.eclipse.emf.ecp.changebroker.spi;

public interface NotificationProvider {
	void addReceiver(ChangeObserver receiver);
}
