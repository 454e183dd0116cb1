/*
 * Turns changes of chosen attributes on a model object into a SET notification for a derived
 * attribute of that same object. A single instance owns a change broker that an ECP notification
 * provider also feeds. Each listener registered here attaches an adapter to the source object, and
 * that adapter pushes the source's own notifications into the broker. The broker hands them to an
 * observer subscribed to the watched attributes, which reads the derived value and fires the new
 * notification on the source.
 */
package com.st.stellar.component.model;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecp.changebroker.internal.ChangeBrokerImpl;
import org.eclipse.emf.ecp.changebroker.provider.internal.ECPNotificationProvider;
import org.eclipse.emf.ecp.changebroker.spi.ChangeObserver;
import org.eclipse.emf.ecp.changebroker.spi.NotificationProvider;

public class DerivedAttributeService {

	private Logger logger = LogManager.getLogger(DerivedAttributeService.class);

	/**
	 * Declared before INSTANCE, so it is still false when the INSTANCE initializer runs init();
	 * later calls to init() then return the existing instance.
	 */
	private static boolean initDone = false;

	@SuppressWarnings("restriction")
	public static DerivedAttributeService INSTANCE = init();

	@SuppressWarnings("restriction")
	public static DerivedAttributeService init() {
		if (initDone) {
			return INSTANCE;
		}
		
		initDone = true;
		return new DerivedAttributeService();
	}

	private DerivedAttributeService() {
		// The broker is added to the provider as a receiver, so notifications the provider
		// collects reach the same broker that the adapters below feed.
		broker = new ChangeBrokerImpl();
		provider = new ECPNotificationProvider();
		provider.addReceiver(broker);
	}

	private ChangeBrokerImpl broker;

	private NotificationProvider provider;

	@SuppressWarnings("unchecked")
	public void addDependencyListener(final EObject source, final EAttribute derivedAttribute) {
		EList<Adapter> adapters = source.eAdapters();
		// Forward notifications of the source itself to the change broker
		adapters.add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				try {
					if (notification.getNotifier() == source) {
						broker.notify(notification);
					}
				} catch (Exception ex) {
					logger.error (ex.getMessage());
				}
			}
		});
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void addDependencyListener(final EObject source, final EAttribute derivedAttribute, List<EAttribute> featureIDs) {
		// Objects that are not InternalEObject get no listener at all, because the derived
		// notification needs the internal form as its notifier.
		if (source instanceof InternalEObject) {
			// When a watched attribute is set, fire a SET notification for the derived attribute
			ChangeObserver obs = new ChangeObserver() {

				@Override
				public void handleNotification(Notification notification) {
					switch (notification.getEventType()) {
					case Notification.SET:
						if (notification.getFeature() instanceof EAttributeImpl) {
							// The old value is passed as null, so receivers see only the freshly
							// computed derived value.
							Object value = source.eGet(derivedAttribute, true);
							ENotificationImpl derivedNotification = new ENotificationImpl(((InternalEObject) source),
									Notification.SET, derivedAttribute, null, value);
							source.eNotify(derivedNotification);
						}
						break;
					default:
						break;
					}
				}
			};
			for (EAttribute f : featureIDs) {
				broker.subscribeToFeature(obs, f);
			}
			EList<Adapter> adapters = source.eAdapters();
			adapters.add(new AdapterImpl() {
				@Override
				public void notifyChanged(Notification notification) {
					try {
						if (notification.getNotifier() == source) {
							broker.notify(notification);
						}
					} catch (Exception ex) {
						logger.error (ex.getMessage());
					}
				}
			});
		}
	}
}
