package dev.ixdelix.gemini.event.level;

import dev.ixdelix.gemini.event.entity.EntityEvent;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

/**
 * Fired when an entity leaves a {@link class_3218} level (removed from the world).
 */
public class EntityLeaveLevelEvent extends EntityEvent {
	private final class_3218 level;

	/**
	 * Same shape as EntityJoinLevelEvent: entity passed up first, then a required class_3218 level
	 * stored here.
	 */
	public EntityLeaveLevelEvent(class_1297 entity, class_3218 level) {
		super(entity);
		this.level = Objects.requireNonNull(level, "level");
	}

	public class_3218 getLevel() {
		return level;
	}
}
