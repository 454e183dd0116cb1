/*
 * Stand-in for the EMF Client Platform change broker (org.eclipse.emf.ecp.changebroker), which no
 * registry serves: the notification provider keeps its receivers.
 */
package org.eclipse.emf.ecp.changebroker.provider.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecp.changebroker.spi.ChangeObserver;
import org.eclipse.emf.ecp.changebroker.spi.NotificationProvider;

public class ECPNotificationProvider implements NotificationProvider {
	private final List<ChangeObserver> receivers = new ArrayList<>();

	@Override
	public void addReceiver(ChangeObserver receiver) {
		receivers.add(receiver);
	}
}
