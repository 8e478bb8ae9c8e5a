/* Stand-in for brigadier's dispatcher: parses typed commands against the registered literal and argument nodes,
   runs the command of the node reached, and lists suggestions for the word being typed. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return this.root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        this.root.addChild(node);
        return node;
    }

    /** Reads the input word by word: each word must match a child the source may use, literals tried first. */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = this.root;
        boolean complete = true;
        while (reader.canRead()) {
            int start = reader.getCursor();
            CommandNode<S> next = null;
            for (CommandNode<S> child : ordered(node)) {
                Map<String, Object> attempt = new HashMap<>(arguments);
                try {
                    if (child.canUse(source) && child.parse(reader, attempt) && (!reader.canRead() || reader.peek() == ' ')) {
                        arguments = attempt;
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException | RuntimeException ignored) {
                    // this child does not read the word; try the next one
                }
                reader.setCursor(start);
            }
            if (next == null) {
                complete = false;
                break;
            }
            node = next;
            if (reader.canRead()) {
                reader.skip();
            }
        }
        return new ParseResults<>(node, new CommandContext<>(source, input, arguments), reader, complete);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = this.parse(input, source);
        Command<S> command = parse.node().getCommand();
        if (!parse.complete() || command == null) {
            throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        }
        return command.run(parse.context());
    }

    /** Suggests for the last word typed, from the children of the node the words before it reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader().getString();
        int cut = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = this.parse(input.substring(0, cut), parse.context().getSource());
        List<String> result = new ArrayList<>();
        for (CommandNode<S> child : before.complete() ? before.node().getChildren() : List.<CommandNode<S>>of()) {
            try {
                result.addAll(child.listSuggestions(before.context(), new SuggestionsBuilder(input.substring(cut))).join().getList());
            } catch (CommandSyntaxException ignored) {
                // a provider that fails offers nothing
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(result));
    }

    private static <S> List<CommandNode<S>> ordered(CommandNode<S> node) {
        List<CommandNode<S>> result = new ArrayList<>();
        node.getChildren().stream().filter(child -> child instanceof LiteralCommandNode).forEach(result::add);
        node.getChildren().stream().filter(child -> !(child instanceof LiteralCommandNode)).forEach(result::add);
        return result;
    }
}
