-- The number plan's tables (webrasc.bpproxy.f.DirHandler), rows by node name. dirname: the name of
-- a directory number (DirNameInfo: its key, type, name and flag 0/1). dirtag: the external
-- directory, numbers (tag) with their names (label) and state (AtagEntry: 0 idle, 1 active).
CREATE TABLE dirname (
	node VARCHAR(64) NOT NULL,
	dirKey VARCHAR(32) NOT NULL,
	type INT NOT NULL,
	name VARCHAR(255) NOT NULL,
	flag INT NOT NULL,
	PRIMARY KEY (node, dirKey)
);
CREATE TABLE dirtag (
	node VARCHAR(64) NOT NULL,
	tag VARCHAR(64) NOT NULL,
	label VARCHAR(255) NOT NULL,
	state INT NOT NULL,
	PRIMARY KEY (node, tag)
);
