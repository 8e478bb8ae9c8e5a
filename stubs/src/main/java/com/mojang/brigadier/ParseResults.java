/* Stand-in for brigadier's parse results: the deepest node reached, the arguments read and where reading stopped. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandNode<S> node, CommandContext<S> context, StringReader reader, boolean complete) {
}
