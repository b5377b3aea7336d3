/*
 * Finds where the compiled AttVal class was loaded from, walks the intsmt package tree below that
 * root, and loads and initialises each class file found there. The test fails if 400 or fewer are
 * found or if any one takes over ten seconds.
 */
package se.elnolia.sea.webrasc.intsmt;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.intsmt.config.AttVal;

/** Every compiled class of the CORBA API loads and initialises: its string decoders end on their empty input. */
class ClassesLoadTest
{
	@Test
	void everyIntsmtClassInitialises() throws Exception
	{
		Path root = Paths.get(AttVal.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> names;
		try (Stream<Path> files = Files.walk(root.resolve("se/elnolia/sea/webrasc/intsmt"))) {
			// A file such as root/se/elnolia/sea/webrasc/intsmt/config/AttVal.class becomes
			// se.elnolia.sea.webrasc.intsmt.config.AttVal. Backslashes are turned into slashes
			// first, so Windows paths convert the same way.
			names = files.filter(p -> p.toString().endsWith(".class"))
				.map(p -> root.relativize(p).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", ""))
				.collect(Collectors.toList());
		}
		assertTrue(names.size() > 400, "compiled intsmt classes: " + names.size());
		for (String name : names)
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> Class.forName(name, true, getClass().getClassLoader()), name);
	}
}
