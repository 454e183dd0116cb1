package com.st.stellar.component;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Internal development tool
 *
 * This class is a tool for finding issues with the state model. To use it, register the
 * adapter to an EObject; it prints a message when the adapter is removed from its notifier.
 *
 */
public class DisposalAdapter extends AdapterImpl {

    @Override
    public void notifyChanged(Notification notification) {
        // Only adapter removal prints. Every other notification, including value changes, is
        // ignored. Output goes to standard output.
        if (notification.getEventType() == Notification.REMOVING_ADAPTER) {
            System.out.println("EObject is being disposed: " + notification.getNotifier());
        }
    }
}
