/*
 * Stand-in for the EMF Client Platform change broker (org.eclipse.emf.ecp.changebroker), which no
 * registry serves: notify hands a notification to each observer subscribed to its feature.
 */
package org.eclipse.emf.ecp.changebroker.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.changebroker.spi.ChangeObserver;

public class ChangeBrokerImpl implements ChangeObserver {
	private final Map<Object, List<ChangeObserver>> observersByFeature = new LinkedHashMap<>();

	public void subscribeToFeature(ChangeObserver observer, EStructuralFeature feature) {
		observersByFeature.computeIfAbsent(feature, f -> new ArrayList<>()).add(observer);
	}

	public void notify(Notification notification) {
		for (ChangeObserver observer : observersByFeature.getOrDefault(notification.getFeature(), List.of())) {
			observer.handleNotification(notification);
		}
	}

	/** As a receiver of a notification provider, the broker dispatches what it receives. */
	@Override
	public void handleNotification(Notification notification) {
		notify(notification);
	}
}
