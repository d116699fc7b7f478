/*
 * Fans each Listener callback out to a singly linked chain of dispatcher nodes, each holding at
 * most one listener. create() makes an empty head node, and the static addListener fills the head
 * first and then appends further listeners as new tail nodes. Each callback walks the chain from
 * the head in insertion order and skips empty slots.
 */
package com.evveren.android.widget.recycleview.event;

import com.evveren.android.widget.recycleview.event.position.ScrollPosition;

class EventDispatcher implements Listener
{
	private Listener listener;
	/**
	 * Following node in the chain, or null at the tail.
	 */
	private EventDispatcher next;

	private EventDispatcher()
	{
	}

	private boolean contains(Listener l)
	{
		// Compares by reference, so two equal but distinct listener objects both count as absent.
		return this.listener != null && this.listener == l;
	}

	public static EventDispatcher create()
	{
		return new EventDispatcher();
	}

	private Listener getListener()
	{
		return this.listener;
	}

	@Override
	public void onRefreshComplete(Event event)
	{
		// The do-while always visits the head, even when its slot is empty, and then follows next
		// until null.
		EventDispatcher e = this;
		Listener l;
		do
		{
			l = e.getListener();
			if (l != null) l.onRefreshComplete(event);
			e = e.next;
		} while (e != null);
	}

	public boolean hasListener()
	{
		return this.listener != null;
	}

	@Override
	public void onReset(Event event)
	{
		EventDispatcher e = this;
		Listener l;
		do
		{
			l = e.getListener();
			if (l != null) l.onReset(event);
			e = e.next;
		} while (e != null);
	}

	@Override
	public void onRefreshPrepare(Event event)
	{
		// Unlike the other callbacks, onRefreshPrepare skips the whole chain when the head slot is empty.
		// The head is filled first, so this only happens before any listener is added.
		if (!hasListener()) return;
		EventDispatcher e = this;
		Listener l;
		do
		{
			l = e.getListener();
			if (l != null) l.onRefreshPrepare(event);
			e = e.next;
		} while (e != null);
	}

	/**
	 * A null chain or a null listener is ignored. The walk stops at any node already holding the
	 * same instance, so duplicates are dropped: adding A, B, then A gives head A followed by B.
	 */
	public static void addListener(EventDispatcher e, Listener l)
	{
		if (l == null) return;
		if (null == e) return;
		if (e.listener == null)
		{
			e.listener = l;
			return;
		}
		while (!e.contains(l))
		{
			EventDispatcher d = e.next;
			if (d == null)
			{
				d = new EventDispatcher();
				d.listener = l;
				e.next = d;
				break;
			}
			e = d;
		}
	}

	@Override
	public void onRefreshBegin(Event event)
	{
		EventDispatcher e = this;
		Listener l;
		do
		{
			l = e.getListener();
			if (l != null)
				l.onRefreshBegin(event);
			e = e.next;
		} while (e != null);
	}

	@Override
	public void onPositionChanged(
			Event event,
			boolean moving,
			byte page,
			ScrollPosition position)
	{
		EventDispatcher e = this;
		Listener l;
		do
		{
			l = e.getListener();
			if (l != null)
				l.onPositionChanged(event, moving, page, position);
			e = e.next;
		} while (e != null);
	}
}
