/*
 * Stand-in for the EMF Client Platform change broker (org.eclipse.emf.ecp.changebroker), which no
 * registry serves: only the members that the plug-in calls.
 */
package org.eclipse.emf.ecp.changebroker.spi;

import org.eclipse.emf.common.notify.Notification;

public interface ChangeObserver {
	void handleNotification(Notification notification);
}
