/*
 * Non-cancelable event built on EntityEvent, which receives the entity, plus the level it joins,
 * kept here as a non-null class_3218.
 */
package dev.ixdelix.gemini.event.level;

import dev.ixdelix.gemini.event.entity.EntityEvent;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

/**
 * Fired when an entity joins a {@link class_3218} level.
 */
public class EntityJoinLevelEvent extends EntityEvent {
	private final class_3218 level;

	public EntityJoinLevelEvent(class_1297 entity, class_3218 level) {
		super(entity);
		this.level = Objects.requireNonNull(level, "level");
	}

	public class_3218 getLevel() {
		return level;
	}
}
