package com.raltevia.core.event;

/**
 * One receiver per EventBus thread mode; the implementer marks each with its @Subscribe.
 */
public interface EventSubscriber {
    void onEventPosting(Event event);

    void onEventMainThread(Event event);

    void onEventBackgroundThread(Event event);

    void onEventAsync(Event event);
}
